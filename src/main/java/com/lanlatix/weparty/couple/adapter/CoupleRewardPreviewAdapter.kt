/*
 * Fills a weekly reward preview row from a CoupleWeeklyRewardListData item's bean. Only the first
 * reward supplies the count text and image, while the bean's own value and possess status set the
 * number text and the possession icon. onCreateViewHolder inflates WeeklyRewardItemBinding, and
 * onBindViewHolder forwards each item to bindItem.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleWeeklyRewardListData
import couple.databinding.WeeklyRewardItemBinding
import couple.display.CoupleImageUtils
import activity.setGone as gone
import activity.setVisible as visible

class CoupleRewardPreviewAdapter : MultiTypeItemBinder<CoupleWeeklyRewardListData, CoupleRewardPreviewAdapter.RewardPreviewViewHolder>() {
    inner class RewardPreviewViewHolder(binding: WeeklyRewardItemBinding) : BindingViewHolder<WeeklyRewardItemBinding>(binding) {
        fun bindItem(item: CoupleWeeklyRewardListData) {
            val couple = item.bean
            val rankingRewards = couple.rewards
            // A null or empty reward list returns before any view is touched, and so does a null
            // first entry through the let below, so a reused holder keeps what the previous item
            // showed.
            if (rankingRewards.isNullOrEmpty()) return
            rankingRewards[0]?.let {
                binding.numberText.text = it.countDesc
                binding.mainImage.setImageUrl(it.rewardResourceUrl)
                binding.valueText.text = CoupleImageUtils.formatNumber(couple.value)

                binding.possessIcon.apply {
                    // Only a possessStatus of 1 shows the icon; any other value, such as 0 or 2,
                    // hides it.
                    if (couple.possessStatus == 1) visible() else gone()
                }
            }
        }
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardPreviewViewHolder {
        val binding = WeeklyRewardItemBinding.inflate(inflater, parent, false)
        return RewardPreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardPreviewViewHolder, item: CoupleWeeklyRewardListData) {
        holder.bindItem(item)
    }
}
