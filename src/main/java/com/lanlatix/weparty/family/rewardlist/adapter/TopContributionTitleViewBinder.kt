/*
 * Renders a TopContributionTitle with the top-10 module layout. The layout is inflated once per
 * holder, and tvTitle is set from the item's title on each bind.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyRewardTop10ModuleBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class TopContributionTitleViewBinder : MultiTypeItemBinder<TopContributionTitle, BindingViewHolder<ItemFamilyRewardTop10ModuleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyRewardTop10ModuleBinding> {
        val binding = ItemFamilyRewardTop10ModuleBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardTop10ModuleBinding>, item: TopContributionTitle) {
        // The text comes straight from the item with no fallback, so an empty title leaves the
        // heading blank.
        holder.binding.tvTitle.text = item.title
    }
}
