/*
 * A list row that holds the top family entries and a grid span count, with diff callbacks and
 * value equality.
 */
package com.lanlatix.weparty.room.roomlist

import com.lanlatix.weparty.family.data.FamilyStarInfoData
import app.room.notify.ListDiffItem

class RoomFamilyData(
    val topFamilyRankInfoList: List<FamilyStarInfoData>,
    val spanCount: Int = 1
) : ListDiffItem {
    /**
     * Matches only when both lists have the same length and equal elements at every index, so [a,
     * b] against [a, c] fails. In effect this is list equality.
     */
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return if (newItem is RoomFamilyData) {
            newItem.topFamilyRankInfoList.size == topFamilyRankInfoList.size
                    && newItem.topFamilyRankInfoList.indices.all {
                newItem.topFamilyRankInfoList[it] == topFamilyRankInfoList[it]
            }
        } else {
            false
        }
    }

    /**
     * Any two RoomFamilyData rows count as having equal content, so a change to the family list
     * can only show up through the item check above.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomFamilyData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomFamilyData) return false

        // List equality compares the elements in order.
        if (topFamilyRankInfoList != other.topFamilyRankInfoList) return false
        if (spanCount != other.spanCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topFamilyRankInfoList.hashCode()
        result = 31 * result + spanCount
        return result
    }

    override fun toString(): String {
        return "RoomFamilyData(topFamilyRankInfoList=$topFamilyRankInfoList, spanCount=$spanCount)"
    }
}
