/*
 * Entry wrapping a list of RankListItemData; any LevelRankData is the same slot, and content is
 * checked through equals.
 */
package app.level

import com.lanlatix.weparty.module.rank.data.RankListItemData

class LevelRankData(val userLevelRankList: List<RankListItemData>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelRankData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // Content equality follows equals below, which compares the lists element by element, so
        // the result rests on RankListItemData's own equals; separately built lists with equal
        // elements compare equal.
        return newItem == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelRankData) return false

        if (userLevelRankList != other.userLevelRankList) return false

        return true
    }

    override fun hashCode(): Int {
        return userLevelRankList.hashCode()
    }

    override fun toString(): String {
        return "LevelRankData(userLevelRankList=$userLevelRankList)"
    }
}
