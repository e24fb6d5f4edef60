/*
 * Holds the remaining chat-match count as a list entry that can be diffed.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

data class RoomListChatMatchData(var leftTimes: Int) : ListDiffItem {

    /**
     * A changed leftTimes makes a different item, so the row is replaced instead of updated.
     */
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return (newItem as? RoomListChatMatchData)?.let {
            it.leftTimes == leftTimes
        } ?: false
    }

    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem == this
    }
}
