/*
 * Entry wrapping the reward list; any two RewardListItems are the same slot.
 */
package app.level

import com.lanlatix.weparty.level.data.ItemRewardListData

class RewardListItem(val rewardList: List<ItemRewardListData>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is RewardListItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        (newItem as? RewardListItem)?.run {
            // Only list sizes are compared, so replacing one reward with another at the same count
            // is not a content change; any other type yields false.
            return this@RewardListItem.rewardList.size == this.rewardList.size
        }
        return false
    }
}
