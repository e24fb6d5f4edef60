/*
 * Wraps a WPRoomInfo as a family-label row for the room list diff, with spanCount giving its grid
 * width. Row identity comes from roomId, while the content check goes to
 * WPRoomInfo.areItemsTheSame, because RoomListItemDiffCallback swaps the two methods.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem
import com.lanlatix.weparty.room.data.WPRoomInfo

class RoomFamilyLabelData(val familyRoomInfoData : WPRoomInfo, val spanCount: Int = 1) : ListDiffItem {
    /**
     * RoomListItemDiffCallback uses this as the content check. Any other ListDiffItem type gives
     * false.
     */
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        (newItem as? RoomFamilyLabelData)?.let {
            return familyRoomInfoData.areItemsTheSame(it.familyRoomInfoData)
        }
        return false
    }


    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        // RoomListItemDiffCallback takes this as the row identity: the same room is the same row.
        return (newItem as? RoomFamilyLabelData)?.familyRoomInfoData?.roomId == familyRoomInfoData.roomId
    }


    /**
     * spanCount counts here but in neither diff check. So two labels for one room with spanCount 1
     * and 2 are unequal, yet they are still the same row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomFamilyLabelData) return false
        if (familyRoomInfoData != other.familyRoomInfoData) return false
        if (spanCount != other.spanCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = familyRoomInfoData.hashCode()
        result = 31 * result + spanCount
        return result
    }

    override fun toString(): String {
        return "RoomFamilyLabelData(familyRoomInfoData=$familyRoomInfoData, spanCount=$spanCount)"
    }


}
