/*
 * Wraps level rewards as one DiffItem; contents match only when entries match pairwise in order.
 */
package app.level

import app.reward.data.isSameReward

class LevelUpgradeLevelListItem : DiffItem {
    /**
     * Must be assigned on both sides before areContentsTheSame runs, or reading it throws.
     */
    lateinit var items: List<LevelUpgradeLevelItem>

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is LevelUpgradeLevelListItem) {
            return false
        }

        if (items.size != newItem.items.size) {
            return false
        }

        for (index in items.indices) {
            val item1 = items[index]
            val item2 = newItem.items[index]

            // Rewards go through isSameReward, not equals; level and count must match.
            if (!(item1.level == item2.level && item1.reward.isSameReward(item2.reward) && item1.count == item2.count)) {
                return false
            }
        }

        return true
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelUpgradeLevelListItem
    }
}
