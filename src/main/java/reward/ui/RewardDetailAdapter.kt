/*
 * Renders RewardDetailData rows in a multi-type list. onCreateViewHolder inflates a
 * SuperSupporterRewardBinding for each row, and onBindViewHolder passes every item to
 * RewardViewHolder.bindReward, which loads the reward image from its URL and shows the count
 * description.
 */
package reward.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SuperSupporterRewardBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

class RewardDetailAdapter: MultiTypeItemBinder<RewardDetailData, RewardDetailAdapter.RewardViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RewardViewHolder {
        // False lets the list attach the row itself. Attaching here would give the view a parent
        // before the list adds it.
        val binding = SuperSupporterRewardBinding.inflate(inflater, parent, false)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, item: RewardDetailData) {
        holder.bindReward(item)
    }

    inner class RewardViewHolder(binding: SuperSupporterRewardBinding) : BindingViewHolder<SuperSupporterRewardBinding>(binding) {

        /**
         * The lint warning is suppressed because the text comes straight from getCountDesc rather
         * than from a resource.
         */
        @SuppressLint("SetTextI18n")
        fun bindReward(rewardDetailData: RewardDetailData) {
            // 奖励图标
            binding.ivReward.setImageUrl(rewardDetailData.rewardResourceUrl)
            // 奖励描述
            binding.tvRewardDesc.text = rewardDetailData.getCountDesc()
        }

    }
}
