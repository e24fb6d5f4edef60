/*
 * DiffUtil item callback for RewardDetailData that keeps identity separate from content, so a
 * RecyclerView adapter can tell moved items from changed ones.
 */
package app.reward.diff

import androidx.recyclerview.widget.DiffUtil
import app.reward.data.isSameReward
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

class RewardDetailDiffCallback : DiffUtil.ItemCallback<RewardDetailData>() {
    override fun areItemsTheSame(
        oldItem: RewardDetailData,
        newItem: RewardDetailData
    ): Boolean {
        // Identity comes from the isSameReward extension, and DiffUtil compares contents only when
        // this returns true.
        return oldItem.isSameReward(newItem)
    }

    override fun areContentsTheSame(
        oldItem: RewardDetailData,
        newItem: RewardDetailData
    ): Boolean {
        // Compares with equals; a false result makes the adapter rebind that row.
        return oldItem == newItem
    }
}
