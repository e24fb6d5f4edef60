/*
 * Diff item for an error or empty placeholder row, holding its kind and an optional height.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

class RoomListErrorEmptyData constructor(
    val emptyType: RoomListErrorEmptyType, val height: Int? = null
) : ListDiffItem {
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return (newItem as? RoomListErrorEmptyData)?.let {
            emptyType == it.emptyType && height == it.height
        } ?: false
    }

    /**
     * Through RoomListItemDiffCallback this is the identity check, so any two placeholders count
     * as one row. areItemsTheSame then compares kind and height, so a switch from PopularEmpty to
     * NetError reads as changed content in the same row.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomListErrorEmptyData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomListErrorEmptyData) return false
        if (emptyType != other.emptyType) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = emptyType.hashCode()
        result = 31 * result + (height ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomListErrorEmptyData(emptyType=$emptyType, height=$height)"
    }


}
