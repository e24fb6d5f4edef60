/*
 * Pairs a reward package id with a coin amount, filled from JSON by Gson and carried across
 * Android components as a Parcel.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PackageConfig(
    @SerializedName("rewardPackageId")
    val rewardPackageId: Int,
    @SerializedName("chargeCoinNum")
    val chargeCoinNum: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rewardPackageId)
        parcel.writeLong(chargeCoinNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageConfig> {
        /**
         * Reads the Int and then the Long, matching the order writeToParcel writes them; swapping
         * either side would misread both values.
         */
        override fun createFromParcel(parcel: Parcel): PackageConfig {
            return PackageConfig(
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PackageConfig?> {
            return arrayOfNulls(size)
        }
    }
}
