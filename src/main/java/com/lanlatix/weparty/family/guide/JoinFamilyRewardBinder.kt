/*
 * Inflates reward cells from JoinFamilyRewardItemBinding and fills each cell's image and name from
 * the item's rewardInfo. The dialog's adapter registers it for JoinFamilyRewardItem.
 */
package com.lanlatix.weparty.family.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.family.databinding.JoinFamilyRewardItemBinding

class JoinFamilyRewardBinder : MultiTypeItemBinder<JoinFamilyRewardItem, BindingViewHolder<JoinFamilyRewardItemBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<JoinFamilyRewardItemBinding> {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val binding = JoinFamilyRewardItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<JoinFamilyRewardItemBinding>,
        item: JoinFamilyRewardItem
    ) {
        // Both fields are set on every bind, so a recycled holder never keeps an earlier reward's
        // image or name.
        holder.binding.rewardImg.setImageUrl(item.rewardInfo.img)
        holder.binding.rewardName.text = item.rewardInfo.name
    }
}
