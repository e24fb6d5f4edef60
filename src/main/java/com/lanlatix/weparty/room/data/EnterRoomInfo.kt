/*
 * Holds the parameters for entering a room and passes them between components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same order: room id, source, password, then a
 * presence flag followed by the rocket level.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 进房参数
 */
data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null,
    // 房间火箭等级
    var rocketLevel: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EnterRoomInfo> {
        override fun createFromParcel(parcel: Parcel): EnterRoomInfo {
            return EnterRoomInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                // 先读是否存在的标记, 存在时再读等级
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<EnterRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeString(from)
        out.writeString(password)
        val level = rocketLevel
        // Example: level 3 writes 1 then 3, while null writes only 0, and reading 0 consumes
        // nothing further.
        if (level == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(level)
        }
    }
}
