/*
 * Holds one family medal decoded by Gson. The parcel constructor reads url, season, rank and
 * dynamicUrl in the order writeToParcel writes them. FamilyInfo nests medals inside its own parcel
 * through CREATOR.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyMedal(
    @SerializedName("url")
    val url: String,
    @SerializedName("seasonId")
    val season: Int,
    @SerializedName("ranking")
    val rank: Int,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String
) : Parcelable {

    /**
     * Uses data-class equality over all four fields, so a change in dynamicUrl alone makes the
     * items differ.
     */
    fun areItemsTheSame(newItem: FamilyMedal): Boolean {
        return this == newItem
    }

    /**
     * Ignores dynamicUrl, so medals that differ only in their dynamic URL count as having the same
     * contents.
     */
    fun areContentsTheSame(newItem: FamilyMedal): Boolean {
        return url == newItem.url && this.season == newItem.season && this.rank == newItem.rank
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
        parcel.writeInt(this.season)
        parcel.writeInt(this.rank)
        parcel.writeString(this.dynamicUrl)
    }

    /**
     * Because this companion is named CREATOR, Kotlin emits a static field of that name, which is
     * how FamilyInfo reaches FamilyMedal.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<FamilyMedal> {
        override fun createFromParcel(parcel: Parcel): FamilyMedal {
            return FamilyMedal(parcel)
        }

        override fun newArray(size: Int): Array<FamilyMedal?> {
            return arrayOfNulls(size)
        }
    }
}
