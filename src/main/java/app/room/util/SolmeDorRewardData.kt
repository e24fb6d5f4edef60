/*
 * Bundles one wealth level with its rewards, supporter count and supporter list for a list item.
 * For diffing, two items count as the same only when both are this type and their wealth levels
 * are equal.
 */
package app.room.util

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.data.WealthSupporterData
import diff.ItemDiffCallback

data class SolmeDorRewardData(
    /**财富等级*/
    val wealthLevel: WealthLevel,
    val historyRechargeOver: Long,
    /**奖励列表*/
    val rewards: List<RewardDetailData>,
    /**散财人数*/
    val totalSupporterCount: Int,
    /**散财列表*/
    val supporterList: List<WealthSupporterData>
) : ItemDiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SolmeDorRewardData && this.wealthLevel == newItem.wealthLevel
    }

}
