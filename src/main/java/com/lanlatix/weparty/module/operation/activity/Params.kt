/*
 * Carries an activity's configuration values, read from JSON by Gson and passed between Android
 * components in a Parcel.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("relatedRankboard")
    val relatedRankboard: String,
    @SerializedName("topN")
    val topN: Int,
    @SerializedName("currencyType")
    val currencyType: Int,
    @SerializedName("itemType")
    val itemType: Int,
    @SerializedName("adminActivityConfigId")
    val adminActivityConfigId: Int
) : Parcelable {

    /**
     * Writes the one string first, then the four Ints in declaration order; createFromParcel
     * relies on this exact sequence, since a Parcel stores no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(relatedRankboard)
        parcel.writeInt(topN)
        parcel.writeInt(currencyType)
        parcel.writeInt(itemType)
        parcel.writeInt(adminActivityConfigId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Params> {
        override fun createFromParcel(parcel: Parcel): Params {
            // readString()!! throws if relatedRankboard was written as null, so this round trip
            // needs a non-null string.
            return Params(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Params?> {
            return arrayOfNulls(size)
        }
    }
}
