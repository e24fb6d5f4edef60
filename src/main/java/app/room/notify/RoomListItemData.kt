/*
 * Wraps room info as a list row that can be diffed.
 */
package app.room.notify

import app.room.api2.isSameRoomInfo
import com.lanlatix.weparty.room.data.WPRoomInfo

data class RoomListItemData(
    val roomInfo: WPRoomInfo
) : ListDiffItem {
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        // A row of any other type never counts as the same item.
        if (newItem !is RoomListItemData) return false
        return roomInfo.isSameRoomInfo(newItem.roomInfo)
    }

    /**
     * Relies on data class equality, which compares roomInfo through its equals.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem == this
    }
}
