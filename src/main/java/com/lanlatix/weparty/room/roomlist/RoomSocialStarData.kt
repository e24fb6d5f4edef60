/*
 * A room-list entry that can be diffed, identified by its span count.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

data class RoomSocialStarData(val spanCount: Int = 2) : ListDiffItem {
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return (newItem as? RoomSocialStarData)?.let {
            it.spanCount == spanCount
        } ?: false
    }

    /**
     * Any two instances count as equal content, so a matched item is not reported as changed.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomSocialStarData
    }
}
