/*
 * Shows a RewardExpItem as one row. Its title is the family_reward_list_exp_value string resource,
 * filled with the item's experience amount.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyRewardExpModuleBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.R

class RewardExpViewBinder : MultiTypeItemBinder<RewardExpItem, BindingViewHolder<ItemFamilyRewardExpModuleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyRewardExpModuleBinding> {
        val binding = ItemFamilyRewardExpModuleBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardExpModuleBinding>, item: RewardExpItem) {
        // The amount is turned into text first, so 250 is passed as "250" with no locale grouping.
        // Zero and negative values appear as they are.
        holder.binding.tvTitle.text = ResourceUtil.getString(R.string.family_reward_list_exp_value, item.exp.toString())
    }
}
