/*
 * Holds the display state of the call-match entry for list diffing.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

//1 普通态
//2 展开态
class RoomListCallMatchData(var state: Int = 1) : ListDiffItem {
    /**
     * Entries with a different state are different items, so changing the state replaces the row.
     */
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return (newItem as? RoomListCallMatchData)?.let {
            it.state == state
        } ?: return false
    }

    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem == this
    }
}
