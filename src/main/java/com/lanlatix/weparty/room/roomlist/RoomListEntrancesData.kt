/*
 * Wraps the list of entrance items as one diff item. Two wrappers are the same item when their
 * lists have equal size and the elements at each index are equal.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

class RoomListEntrancesData(val entrances: List<RoomListEntranceItemData>) : ListDiffItem {
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        if (newItem !is RoomListEntrancesData) {
            return false
        }

        if (newItem.entrances.size != entrances.size) {
            return false
        }

        entrances.forEachIndexed { index, data ->
            if (newItem.entrances[index] != data) {
                return false
            }
        }

        return true
    }

    /**
     * This class has no equals override, so the check is true only for the same instance.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem == this
    }
}
