/*
 * Entry pairing a level with a list of honor medals; it counts as the same slot whenever the other
 * item is also a MedalListData.
 */
package app.level

import com.lanlatix.weparty.level.data.HonorMedalListItem

class MedalListData(val level: Int, val medalList: List<HonorMedalListItem>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is MedalListData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        (newItem as? MedalListData)?.run {
            // Only list sizes are compared, with level and elements ignored, so two different
            // three-medal lists count as unchanged.
            return this@MedalListData.medalList.size == this.medalList.size
        }
        return false
    }
}
