/*
 * Renders a FamilyRewardTopTitle row by inflating the top-title layout once per holder and writing
 * the title string into tvTitle on each bind.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyRewardTopTitleBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class FamilyRewardTitleViewBinder : MultiTypeItemBinder<FamilyRewardTopTitle, BindingViewHolder<ItemFamilyRewardTopTitleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyRewardTopTitleBinding> {
        // attachToRoot is false because RecyclerView attaches the view itself, and parent only
        // supplies layout params.
        val binding = ItemFamilyRewardTopTitleBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardTopTitleBinding>, item: FamilyRewardTopTitle) {
        holder.binding.tvTitle.text = item.title
    }
}
