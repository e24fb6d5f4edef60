/*
 * Shows one reward as a nameplate image row in a multi-type list. onCreateViewHolder inflates the
 * row layout once per holder, and onBindViewHolder then loads the item's resource URL into the
 * nameplate view and reports row taps to the callback given at construction.
 */
package com.lanlatix.weparty.rank.solmedor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.rank.binding.WealthNameplateItemBinding

/**
 * The callback defaults to a no-op, so rows still bind when no click handling is passed in.
 */
class SolmeDorRewardListNameplateItemViewBinder(
    private val onItemClick: (RewardDetailData) -> Unit = {},
) : MultiTypeItemBinder<RewardDetailData, BindingViewHolder<WealthNameplateItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<WealthNameplateItemBinding>,
        item: RewardDetailData
    ) {
        holder.binding.nameplate.setImageUrl(item.rewardResourceUrl)
        // The listener is replaced on every bind so that a reused holder reports the item it now
        // shows rather than an earlier one.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<WealthNameplateItemBinding> {
        // Passing false leaves attaching the view to its parent to the list.
        return BindingViewHolder(WealthNameplateItemBinding.inflate(inflater, parent, false))
    }

    companion object
}
