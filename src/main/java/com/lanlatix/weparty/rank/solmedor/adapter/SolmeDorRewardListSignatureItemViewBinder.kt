/*
 * Shows one reward as a signature image row in a multi-type list. onCreateViewHolder inflates the
 * row layout for each new holder, and onBindViewHolder puts the reward's resource URL into the
 * signature image and sends taps anywhere on the row to the callback given at construction.
 */
package com.lanlatix.weparty.rank.solmedor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.rank.binding.WealthSignatureItemBinding

/**
 * The default empty lambda lets callers skip click handling.
 */
class SolmeDorRewardListSignatureItemViewBinder(
    private val onItemClick: (RewardDetailData) -> Unit = {},
) : MultiTypeItemBinder<RewardDetailData, BindingViewHolder<WealthSignatureItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<WealthSignatureItemBinding>,
        item: RewardDetailData
    ) {
        holder.binding.signatureImage.setImageUrl(item.rewardResourceUrl)
        // The lambda captures this bind's item, so a recycled row never reports the reward it
        // showed before.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<WealthSignatureItemBinding> {
        // The row is inflated without being attached, as the list inserts it later.
        return BindingViewHolder(WealthSignatureItemBinding.inflate(inflater, parent, false))
    }

    companion object
}
