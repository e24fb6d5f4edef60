/*
 * Diff item for the party-square row, carrying only its grid span.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

class RoomListPartySquareData(val spanCount: Int = 1) : ListDiffItem {
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        (newItem as? RoomListPartySquareData)?.let {
            return it.spanCount == spanCount
        }
        return false
    }

    /**
     * RoomListItemDiffCallback uses this as identity, so any two party-square items are one row.
     * Only a spanCount change, checked in areItemsTheSame, counts as changed content.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomListPartySquareData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomListPartySquareData) return false
        if (spanCount != other.spanCount) return false
        return true
    }

    override fun hashCode(): Int {
        return spanCount
    }

    override fun toString(): String {
        return "RoomListPartySquareData(spanCount=$spanCount)"
    }


}
