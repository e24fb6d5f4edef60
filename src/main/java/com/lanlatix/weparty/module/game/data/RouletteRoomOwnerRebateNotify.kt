/*
 * Holds a roulette room owner rebate (seqId, uid, coins), parsed by Gson and passed between
 * Android components as a Parcelable.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RouletteRoomOwnerRebateNotify(
    @SerializedName("seqId")
    val seqId: Long,

    @SerializedName("uid")
    val uid: Long,

    @SerializedName("coins")
    val coins: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RouletteRoomOwnerRebateNotify> {
        override fun createFromParcel(parcel: Parcel): RouletteRoomOwnerRebateNotify {
            // Reads the three longs in the order writeToParcel writes them; reordering either side
            // swaps the values.
            return RouletteRoomOwnerRebateNotify(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RouletteRoomOwnerRebateNotify?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(uid)
        out.writeLong(coins)
    }
}
