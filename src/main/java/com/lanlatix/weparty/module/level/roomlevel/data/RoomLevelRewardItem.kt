/*
 * Describes one room-level reward and flattens it into a Parcel field by field. createFromParcel
 * must read in exactly the order writeToParcel writes, or every later field is misread.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

import android.os.Parcel
import android.os.Parcelable

data class RoomLevelRewardItem(
    val name: String = "",
    // Type
    val type: RoomLevelConfigType,
    //等级
    val level: Int = 0,
    // 是否领取
    val isReceive: Boolean = false,
    //数量
    val count: Int = 0,
    //描述
    val desc: String = "",
    val typeMode: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Stores the enum constant's name, not its Int value; on reading, valueOf throws
        // IllegalArgumentException if the name matches no constant.
        out.writeString(type.name)
        out.writeInt(level)
        // Boolean travels as an Int, 1 or 0; the reader treats any nonzero as true.
        out.writeInt(if (isReceive) 1 else 0)
        out.writeInt(count)
        out.writeString(desc)
        // A presence flag precedes the optional typeMode: typeMode 5 writes 1 then 5, while null
        // writes only 0.
        if (typeMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(typeMode)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomLevelRewardItem> {
        override fun createFromParcel(parcel: Parcel): RoomLevelRewardItem {
            // Reads strings with !!, so a null string in the parcel throws instead of falling back
            // to the defaults.
            return RoomLevelRewardItem(
                parcel.readString()!!,
                RoomLevelConfigType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<RoomLevelRewardItem?> {
            return arrayOfNulls(size)
        }
    }
}
