/*
 * Shows one reward as a plain icon row in a multi-type list. onCreateViewHolder inflates the row
 * layout for a new holder, and onBindViewHolder, called on each reuse, loads the reward's resource
 * URL into the icon and points row taps at the constructor callback.
 */
package com.lanlatix.weparty.rank.solmedor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.rank.binding.ItemSolmeDorRewardListNormalBinding

/**
 * Without a callback, taps on rows do nothing.
 */
class SolmeDorRewardListNormalItemViewBinder(
    private val onItemClick: (RewardDetailData) -> Unit = {},
) : MultiTypeItemBinder<RewardDetailData, BindingViewHolder<ItemSolmeDorRewardListNormalBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSolmeDorRewardListNormalBinding>,
        item: RewardDetailData
    ) {
        holder.binding.rewardIcon.setImageUrl(item.rewardResourceUrl)
        // Resetting the listener on each bind keeps the captured item in step with what the reused
        // row displays.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemSolmeDorRewardListNormalBinding> {
        // The false flag inflates the row detached so the list can add it to the parent itself.
        return BindingViewHolder(ItemSolmeDorRewardListNormalBinding.inflate(inflater, parent, false))
    }

    companion object
}
