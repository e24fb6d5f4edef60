/*
 * A list row that wraps an optional CpStarInfo with its grid span count, giving diff callbacks and
 * value equality.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.cpstar.CpStarInfo
import app.room.notify.ListDiffItem

class RoomCpData(
    val cpStarInfoData: CpStarInfo?,
    val spanCount: Int = 1
) : ListDiffItem {
    /**
     * Rows match when their user lists have the same size, so 3 users against 3 different users
     * still counts as the same item. Two null infos also match, because null equals null.
     */
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return if (newItem is RoomCpData) {
            newItem.cpStarInfoData?.users?.size == cpStarInfoData?.users?.size
        } else {
            false
        }
    }

    /**
     * Any two RoomCpData rows count as having equal content, so once the items match, no change is
     * reported.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomCpData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCpData) return false

        if (cpStarInfoData != other.cpStarInfoData) return false
        if (spanCount != other.spanCount) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a null info gives 0.
        var result = cpStarInfoData.hashCode()
        result = 31 * result + spanCount
        return result
    }

    override fun toString(): String {
        return "RoomCPData(cpStarInfoData=$cpStarInfoData, spanCount=$spanCount)"
    }
}
