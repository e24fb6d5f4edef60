/*
 * Parcelable wrapper for extra gift configuration that holds one bet ID, read from the JSON field
 * betFoodId.
 */
package com.lanlatix.weparty.module.gift.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class GiftExtraConfig(
    // 赌约投注ID
    @SerializedName("betFoodId")
    val betFoodId: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This single Long is the only value createFromParcel reads, so both methods must change
     * together if a field is added.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(betFoodId)
    }

    companion object CREATOR : Parcelable.Creator<GiftExtraConfig> {
        override fun createFromParcel(parcel: Parcel): GiftExtraConfig {
            return GiftExtraConfig(
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GiftExtraConfig?> {
            return arrayOfNulls(size)
        }
    }
}
