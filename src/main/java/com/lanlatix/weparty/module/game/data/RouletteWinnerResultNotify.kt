/*
 * Holds one roulette winner result (seqId, type, winner uid, avatar, name and coins) parsed by
 * Gson and sent between Android components as a Parcelable.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RouletteWinnerResultNotify(
    @SerializedName("seqId")
    val seqId: Long,

    @SerializedName("type")
    val type: Int,

    @SerializedName("uid")
    val uid: Long,

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("coins")
    val coins: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RouletteWinnerResultNotify> {
        override fun createFromParcel(parcel: Parcel): RouletteWinnerResultNotify {
            // Reads fields in writeToParcel's order: long, int, long, two strings, long; any
            // mismatch shifts every later value.
            return RouletteWinnerResultNotify(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RouletteWinnerResultNotify?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeInt(type)
        out.writeLong(uid)
        out.writeString(avatar)
        out.writeString(name)
        out.writeLong(coins)
    }
}
