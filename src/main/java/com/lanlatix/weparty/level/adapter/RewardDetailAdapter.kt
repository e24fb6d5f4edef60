/*
 * Fills one reward row with a name label, a quantity or duration label, and an image loaded from
 * the reward's URL. The name comes from the localized reward name unless that is missing or the
 * reward is a coin; in that case it shows a formatted count. The second label shows a duration in
 * days, a plain "x" count, or nothing.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.level.binding.LevelUpgradeRewardBinding
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.util.resource.ResourceUtil
import activity.setInvisible
import activity.setVisible

class RewardDetailAdapter : MultiTypeItemBinder<RewardDetailData, RewardDetailAdapter.RewardDetailViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RewardDetailViewHolder {
        return RewardDetailViewHolder(LevelUpgradeRewardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RewardDetailViewHolder, item: RewardDetailData) {
        holder.bind(item)
    }

    inner class RewardDetailViewHolder(
        binding: LevelUpgradeRewardBinding
    ) : BindingViewHolder<LevelUpgradeRewardBinding>(binding) {
        fun bind(item: RewardDetailData) {
            // Holders are recycled, so the count label is made visible again first; otherwise an
            // earlier bind that hid it would keep it hidden.
            binding.tvGiftCount.setVisible()
            val rewardName = item.getRewardNameWithLocalString()
            // For example, a coin reward with rewardNum 100 and num 3 shows the count string built
            // from "300". With rewardNum 0 it falls back to num alone.
            if (rewardName.isNullOrEmpty() || item.rewardResourceType == ProductTypeConstant.Coin.type) {
                binding.tvGiftName.text =
                    if (item.rewardNum > 0) {
                        ResourceUtil.getString(
                            R.string.commonui_count,
                            (item.rewardNum * item.num).toString()
                        )
                    } else {
                        ResourceUtil.getString(R.string.commonui_count, item.num.toString())
                    }
            } else {
                binding.tvGiftName.text = rewardName
            }
            // The duration is multiplied by 1000 before millisToDays, so it is read as seconds.
            // Otherwise any non-zero rewardNum, negative ones included, shows as "x<n>". When both
            // are zero the label is hidden and cleared.
            val rewardCount = if (item.rewardDuration > 0) {
                "x${ResourceUtil.getString(com.lanlatix.weparty.R.string.common_days, DateUtils2.millisToDays(item.rewardDuration * 1000L))}"
            } else if (item.rewardNum != 0) {
                "x${item.rewardNum}"
            } else {
                binding.tvGiftCount.setInvisible()
                ""
            }
            binding.tvGiftCount.text = rewardCount
            binding.ivGift.setImageUrl(item.rewardResourceUrl)
        }
    }
}
