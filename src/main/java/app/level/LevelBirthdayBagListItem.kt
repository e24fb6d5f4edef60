/*
 * Models one birthday gift row for a level with a mutable status and first-item flag. It is diffed
 * by level and compared by full value.
 */
package app.level

import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.data.LevelStatus

/**
 * @Description Birthday bag item
 */
class LevelBirthdayBagListItem(
    val level: Int,
    val giftList: List<GiftItemData>,
    var status: LevelStatus,
    var isFirstItem: Boolean = false,
) : DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelBirthdayBagListItem
    }

    /**
     * Content equality looks at level only, so an updated status, gift list or isFirstItem on the
     * same level reads as unchanged.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? LevelBirthdayBagListItem ?: return false
        return this.level == curItem.level
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelBirthdayBagListItem) return false
        if (level != other.level) return false
        if (giftList != other.giftList) return false
        if (status != other.status) return false
        if (isFirstItem != other.isFirstItem) return false
        return true
    }

    /**
     * status and isFirstItem are var and feed the hash, so changing them while the item is a
     * hashed key leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = level
        result = 31 * result + giftList.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isFirstItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelBirthdayBagListItem(level=$level, giftList=$giftList, status=$status, isFirstItem=$isFirstItem)"
    }
}
