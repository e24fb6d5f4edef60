/*
 * Carries a room member's new level, medal image URL and privilege items between Android
 * components by flattening them into a Parcel and rebuilding them through the CREATOR companion.
 * writeToParcel and createFromParcel must read and write the fields in the same order.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

import android.os.Parcel
import android.os.Parcelable

/**
 * description: Room member level upgrade notification
 */
data class RoomMemberLevelUpgradeNotify(
    /** Current level */
    val level: Int,
    /** Level medal URL */
    val medalUrl: String,
    /** List of privilege items */
    val privileges: List<RoomMemberLevelPrivilegeItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.level)
        out.writeString(this.medalUrl)
        // The item count goes in before the items so the reader knows how many to rebuild; with
        // two privileges the parcel holds level, URL, 2, then each item.
        out.writeInt(this.privileges.size)
        this.privileges.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<RoomMemberLevelUpgradeNotify> {

        override fun createFromParcel(parcel: Parcel): RoomMemberLevelUpgradeNotify {
            val level = parcel.readInt()
            // A null read here throws at the non-null assertion.
            val medalUrl = parcel.readString()!!
            val size = parcel.readInt()

            val list = ArrayList<RoomMemberLevelPrivilegeItem>(size)
            repeat(size) {
                val item = RoomMemberLevelPrivilegeItem.CREATOR.createFromParcel(parcel)
                list.add(item)
            }
            return RoomMemberLevelUpgradeNotify(level, medalUrl, list)
        }

        override fun newArray(size: Int): Array<RoomMemberLevelUpgradeNotify?> {
            return Array(size) { null }
        }
    }
}
