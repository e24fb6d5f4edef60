/*
 * List binder that shows one RewardDetailData per row in the same reward item layout RewardAdapter
 * uses, loading the image from rewardResourceUrl and the text from getCountDesc.
 */
package com.lanlatix.weparty.game.ralralia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.game.binding.RalraLiaRewardItemBinding

class RewardDetailViewBinder: MultiTypeItemBinder<RewardDetailData, BindingViewHolder<RalraLiaRewardItemBinding>>() {

    /**
     * Image and text are both set on every bind, so a recycled row never keeps an earlier reward's
     * picture or count.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RalraLiaRewardItemBinding>, item: RewardDetailData) {
        holder.binding.nivReward.setImageUrl(item.rewardResourceUrl)
        holder.binding.tvRewardDesc.text = item.getCountDesc()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RalraLiaRewardItemBinding> {
        val binding = RalraLiaRewardItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
