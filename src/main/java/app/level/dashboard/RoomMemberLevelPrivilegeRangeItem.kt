/*
 * Groups the privileges for a level span, from startLevel to endLevel, into one diffable list
 * item.
 */
package app.level.dashboard

import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem
import diff.ItemDiffCallback

data class RoomMemberLevelPrivilegeRangeItem(
    val startLevel: Int,
    val endLevel: Int,
    val privileges: List<RoomMemberLevelPrivilegeItem>
) : ItemDiffCallback
