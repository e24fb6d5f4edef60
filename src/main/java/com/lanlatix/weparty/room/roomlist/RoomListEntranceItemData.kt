/*
 * Diff item for an entrance row in the room list, pairing a RoomListEntrance with optional rank
 * data.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

class RoomListEntranceItemData(
    val roomListEntrance: RoomListEntrance, val roomListRankData: RoomListRankData? = null
) : ListDiffItem {
    /**
     * RoomListItemDiffCallback uses this as the content check. It is true only when the entrances
     * match and this item has rank data that matches the other's, with the other's missing data
     * replaced by a default RoomListRankData. If this item has no rank data, the result is false.
     */
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        (newItem as? RoomListEntranceItemData)?.let {
            return roomListEntrance == it.roomListEntrance && roomListRankData?.areItemsTheSame(
                it.roomListRankData ?: RoomListRankData()
            ) ?: false
        }
        return false
    }

    /**
     * Serves as the row identity and compares entrance and rank data through equals.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomListEntranceItemData) return false
        if (roomListEntrance != other.roomListEntrance) return false
        if (roomListRankData != other.roomListRankData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomListEntrance.hashCode()
        result = 31 * result + (roomListRankData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomListEntranceItemData(roomListEntrance=$roomListEntrance, roomListRankData=$roomListRankData)"
    }

}
