/*
 * Holds the party, gift and star user lists for the rank entrance. Identity, equality and hashing
 * are all keyed on lastUpdateTime, which defaults to the creation time in milliseconds.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem
import com.lanlatix.weparty.module.profile.data.UserInfo

class RoomListRankData(
    val lastUpdateTime: Long = System.currentTimeMillis()
) : ListDiffItem {
    /**
     * The user lists are left out of equals, hashCode and toString, so changing only the lists
     * does not change equality.
     */
    var partyUsers: List<List<UserInfo>>? = null
    var giftUsers: List<List<UserInfo>>? = null
    var starUsers: List<List<UserInfo>>? = null
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomListRankData && this.lastUpdateTime == newItem.lastUpdateTime
    }

    /**
     * Any two RoomListRankData values count as having the same content, so only a different
     * lastUpdateTime makes diffing see a change.
     */
    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem is RoomListRankData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoomListRankData) {
            return false
        }
        return lastUpdateTime == other.lastUpdateTime
    }

    override fun hashCode(): Int {
        return lastUpdateTime.hashCode()
    }

    override fun toString(): String {
        return "RoomListRankData(lastUpdateTime=$lastUpdateTime)"
    }


}
