/*
 * Holds one privilege row: the member level, which resource kind it is, an optional resource level
 * and a flag for showing the level. It is parcelled as level, then the enum constant's name, then
 * a presence flag and resLevel, then needShowLevel as 0 or 1.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

import android.os.Parcel
import android.os.Parcelable
import diff.ItemDiffCallback

data class RoomMemberLevelPrivilegeItem(
    val level: Int,
    val roomMemberLevelResType: RoomMemberLevelResType,
    val resLevel: Int? = null,
    val needShowLevel: Boolean = false
) : Parcelable, ItemDiffCallback {

    companion object CREATOR : Parcelable.Creator<RoomMemberLevelPrivilegeItem> {
        override fun createFromParcel(parcel: Parcel): RoomMemberLevelPrivilegeItem {
            return RoomMemberLevelPrivilegeItem(
                level = parcel.readInt(),
                roomMemberLevelResType = RoomMemberLevelResType.valueOf(parcel.readString()!!),
                resLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
                needShowLevel = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RoomMemberLevelPrivilegeItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeString(roomMemberLevelResType.name)
        if (resLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(resLevel)
        }
        out.writeInt(if (needShowLevel) 1 else 0)
    }
}
