/*
 * Carries a room ID and a mic status, either MIC_CLOSE (0) or MIC_OPEN (1), and can be passed
 * through a Parcel.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomUserMicStatusReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("status")
    val status: Int
) : Parcelable {

    companion object {
        const val MIC_CLOSE = 0
        const val MIC_OPEN = 1

        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes roomId as a long and then status as an int. The Creator reads them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(status)
    }

    class Creator : Parcelable.Creator<RoomUserMicStatusReq> {
        override fun createFromParcel(parcel: Parcel): RoomUserMicStatusReq {
            return RoomUserMicStatusReq(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoomUserMicStatusReq?> {
            return arrayOfNulls(size)
        }
    }
}
