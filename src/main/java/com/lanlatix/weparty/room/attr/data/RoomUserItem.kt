package com.lanlatix.weparty.room.attr.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import app.room.notify.DiffableItem
import app.level.dashboard.RoomMemberInfo

/**
 * Room member row for list diffing, pairing a profile with optional member info.
 */
data class RoomUserItem(
    val userInfo: UserInfo,
    val roomMemberInfo: RoomMemberInfo?,
): DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Items of other types never count as the same row.
        val item = newItem as? RoomUserItem ?: return false
        return item.userInfo.uid == userInfo.uid
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        // Data-class equality compares both userInfo and roomMemberInfo.
        return newItem == this
    }
}
