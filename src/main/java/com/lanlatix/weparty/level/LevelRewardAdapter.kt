/*
 * Binds one reward-list row: onCreateViewHolder inflates a LevelLabelAnimationBinding once per
 * holder, and onBindViewHolder writes the item's level, description and received flag into it, so
 * a recycled row gets all three fields again on every bind.
 */
package com.lanlatix.weparty.level

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.data.ItemRewardListData
import app.level.binding.LevelLabelAnimationBinding
import activity.setVisibleIf

class LevelRewardAdapter : MultiTypeItemBinder<ItemRewardListData, BindingViewHolder<LevelLabelAnimationBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelLabelAnimationBinding> {
        return BindingViewHolder(LevelLabelAnimationBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelLabelAnimationBinding>,
        item: ItemRewardListData
    ) {
        holder.binding.levelView.setLevel(item.level)
        holder.binding.rewardName.text = item.desc

        // The label's visibility follows item.received on every bind, so a reused row reflects the
        // current item, not the one it showed before.
        holder.binding.receivedLabel.setVisibleIf(item.received)
    }
}
