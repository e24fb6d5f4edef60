/*
 * Renders the header tip of a ranking reward list, taking both its title and its tip text from the
 * item's type through RankUiUtils; the holder needs no setup when it is created.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

import app.rank.RankRewardTipsData
import rank.RankUiUtils
import app.rank.binding.RankRewardTipsBinding

class RewardSummaryViewBinder : MultiTypeItemBinder<RankRewardTipsData, BindingViewHolder<RankRewardTipsBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankRewardTipsBinding> {
        val binding = RankRewardTipsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RankRewardTipsBinding>,
        item: RankRewardTipsData
    ) {
        holder.binding.run {
            // Nothing else from the item is read, so items of the same type show identical text.
            title.text = RankUiUtils.getTabName(item.type)
            tips.text = RankUiUtils.getTipsText(item.type)
        }
    }
}
