/*
 * Carries a goods record of three Long fields (goodId, uid, expire), mapped from JSON through Gson
 * field names and passed between Android components as a Parcelable.
 */
package com.lanlatix.weparty.module.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserGoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodId)
        out.writeLong(uid)
        out.writeLong(expire)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserGoodIdInfo> = object : Parcelable.Creator<UserGoodIdInfo> {
            // Reads the three longs in the same order writeToParcel writes them (goodId, uid,
            // expire); changing the order on one side only would swap values without any error.
            override fun createFromParcel(parcel: Parcel) = UserGoodIdInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<UserGoodIdInfo?> = arrayOfNulls(size)
        }
    }
}
