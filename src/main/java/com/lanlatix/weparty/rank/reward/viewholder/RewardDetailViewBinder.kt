/*
 * Renders one reward in a horizontal reward list: an icon, the reward name and a count line given
 * in days or in units. The item width depends on how many rewards the owning adapter holds. A
 * single reward is shown wide, while several rewards share the row at about a quarter of the
 * screen each.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.util.resource.ResourceUtil
import app.rank.binding.RankRewardDetailItemBinding

class RewardDetailViewBinder : MultiTypeItemBinder<RewardDetailData, BindingViewHolder<RankRewardDetailItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankRewardDetailItemBinding> {
        val binding = RankRewardDetailItemBinding.inflate(inflater, parent, false)
        // Width is set when the view is created and again on each bind, from the adapter's item
        // count at that moment.
        return BindingViewHolder(binding).also {
            adjustItemWidth(binding)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RankRewardDetailItemBinding>,
        item: RewardDetailData
    ) {
        adjustItemWidth(holder.binding)
        holder.binding.run {
            rewardIcon.setImageUrl(item.rewardResourceUrl)
            reward.text = item.getRewardName()
            // A duration takes precedence over a unit count. For example, rewardDuration 172800
            // and num 3 give 172800 / 86400 = 2 days, times 3, shown as 6.
            if (item.rewardDuration > 0) {
                //天数
                rewardCount.text = ResourceUtil.getString(R.string.commonui_days, (item.rewardDuration / (24 * 60 * 60) * item.num).toString())
            } else if (item.rewardNum > 0) {
                //个数
                rewardCount.text = ResourceUtil.getString(R.string.commonui_count, (item.num * item.rewardNum).toString())
            } else {
                // Neither a duration nor a unit count is set, so only num is shown.
                rewardCount.text = ResourceUtil.getString(R.string.commonui_count, item.num.toString())
            }
        }
    }

    /**
     * Reads the item count of the adapter this binder is registered with. On a 1080 px wide screen
     * with several items, the root becomes 285 px and the icon width 0. With one item, the root
     * becomes 918 px and the icon 285 px.
     */
    fun adjustItemWidth(binding: RankRewardDetailItemBinding) {
        binding.rewardIcon.setForceStaticImage(true)
        if (adapter.items.size > 1) {
            val params = binding.root.layoutParams
            params.width = (0.264f * DensityUtil.getScreenWidth()).toInt()
            binding.root.layoutParams = params
            binding.rewardIcon.updateLayoutParams {
                width = 0
            }
        } else {
            val params = binding.root.layoutParams
            params.width = (0.85f * DensityUtil.getScreenWidth()).toInt()
            binding.root.layoutParams = params
            binding.rewardIcon.updateLayoutParams {
                width = (0.264f * DensityUtil.getScreenWidth()).toInt()
            }
        }
    }
}
