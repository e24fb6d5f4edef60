/*
 * Diffable row pairing a level with its reward list, identified by type alone.
 */
package app.level

import com.lanlatix.weparty.level.data.ItemRewardListData

/**
 * @Description Level Data
 */
class LevelRewardListItem(
    val level: Int,
    val rewardList: List<ItemRewardListData>,
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelRewardListItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? LevelRewardListItem ?: return false
        // Only list sizes are compared, so two rows with two different rewards each, or with
        // different levels, read as unchanged.
        return this.rewardList.size == curItem.rewardList.size
    }
}
