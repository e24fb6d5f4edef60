/*
 * Holds one ranked family entry that Gson fills from JSON through the reflective adapter factory,
 * and that Android passes between components as a Parcelable. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. Only familyInfo may be null, so it is
 * framed by a 0/1 int flag.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class RankFamilyInfo(
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("familyInfo")
    @GsonNullable
    val familyInfo: FamilyInfo?,
    @SerializedName("url")
    val url: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("rankScore")
    val rankScore: Int,
    @SerializedName("ranking")
    val ranking: Int
) : Parcelable {
    /**
     * Reads must stay in the same order and types as writeToParcel, or every later field shifts.
     * readString()!! throws if the parcel holds a null string at that spot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A leading int flag marks whether the family info is present
        if (parcel.readInt() == 0) null else FamilyInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        // Writes 0 for null, or 1 followed by FamilyInfo's own fields, which is what the
        // constructor's flag check expects.
        if (familyInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            familyInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeLong(uid)
        parcel.writeInt(level)
        parcel.writeInt(gender)
        parcel.writeLong(sid)
        parcel.writeString(name)
        parcel.writeInt(rankScore)
        parcel.writeInt(ranking)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankFamilyInfo> {
            override fun createFromParcel(parcel: Parcel): RankFamilyInfo {
                return RankFamilyInfo(parcel)
            }

            // Android uses this when it unparcels arrays, so the slots start out null.
            override fun newArray(size: Int): Array<RankFamilyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
