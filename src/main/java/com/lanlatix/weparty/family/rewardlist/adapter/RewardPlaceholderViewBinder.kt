/*
 * Inflates the family-module layout for the RewardPlaceholderItem singleton. The row is static, so
 * binding writes nothing and every placeholder looks the same.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyRewardFamilyModuleBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class RewardPlaceholderViewBinder : MultiTypeItemBinder<RewardPlaceholderItem, BindingViewHolder<ItemFamilyRewardFamilyModuleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyRewardFamilyModuleBinding> {
        val binding = ItemFamilyRewardFamilyModuleBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * A holder can be reused at any position without stale content, because nothing shown depends
     * on the item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardFamilyModuleBinding>, item: RewardPlaceholderItem) {
        // 占位项无数据可绑定
    }
}
