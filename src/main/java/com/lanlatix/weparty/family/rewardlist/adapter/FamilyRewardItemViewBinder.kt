/*
 * Binds a FamilyRewardItem into one grid cell: the reward image by URL, the description text with
 * its background and colour, and a frame image. Taps on the whole cell go to the clickItem
 * callback given at construction. Each holder's view is inflated once, and every bind fills it
 * again from the item.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyRewardGridItemBinding
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.home.rank.FamilyRewardItem

class FamilyRewardItemViewBinder(
    val clickItem: (FamilyRewardItem) -> Unit
) : MultiTypeItemBinder<FamilyRewardItem, BindingViewHolder<ItemFamilyRewardGridItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardGridItemBinding>, item: FamilyRewardItem) {
        holder.binding.rewardImg.setImageUrl(item.rewardImg)
        holder.binding.rewardDesc.text = item.rewardDesc
        holder.binding.rewardImgFrame.setImageResource(item.rewardBgRes)
        holder.binding.root.setClickListener {
            clickItem(item)
        }
        // With the mapper's default of 0, setBackgroundResource clears any description background
        // left from an earlier bind.
        holder.binding.rewardDesc.setBackgroundResource(item.rewardDescBg)
        holder.binding.rewardDesc.setTextColor(item.rewardDescColor)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyRewardGridItemBinding> {
        // attachToRoot is false because RecyclerView adds the item view itself, and parent is
        // passed only to resolve layout params.
        val binding = ItemFamilyRewardGridItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
