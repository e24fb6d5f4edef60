/*
 * DiffUtil callback that lets a RecyclerView list of reward details update only changed rows.
 */
package app.room.api2

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

class RewardDetailDiffCallback : DiffUtil.ItemCallback<RewardDetailData>() {

    override fun areItemsTheSame(oldItem: RewardDetailData, newItem: RewardDetailData): Boolean {
        // Identity is type, id and count together, so a row whose rewardNum changes from 5 to 6 is
        // treated as a removed item plus an inserted one rather than a content update.
        return oldItem.rewardResourceType == newItem.rewardResourceType &&
                oldItem.rewardResourceId == newItem.rewardResourceId &&
                oldItem.rewardNum == newItem.rewardNum
    }

    override fun areContentsTheSame(oldItem: RewardDetailData, newItem: RewardDetailData): Boolean {
        return oldItem == newItem
    }

}
