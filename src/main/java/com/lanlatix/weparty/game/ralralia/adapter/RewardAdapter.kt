/*
 * Banner adapter that shows one reward per page, with the image loaded from rewardResourceUrl and
 * the text from getCountDesc. The list passed at construction goes straight to BaseBannerAdapter.
 */
package com.lanlatix.weparty.game.ralralia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import commonui.recycler.base.BaseBannerAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.game.binding.RalraLiaRewardItemBinding

class RewardAdapter(entrances: MutableList<RewardDetailData>): BaseBannerAdapter<RewardDetailData, BindingViewHolder<RalraLiaRewardItemBinding>>(entrances) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RalraLiaRewardItemBinding> {
        val binding = RalraLiaRewardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        (binding.root.layoutParams as ViewGroup.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.root.layoutParams = this
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RalraLiaRewardItemBinding>, data: RewardDetailData, position: Int, size: Int) {
        holder.binding.nivReward.setImageUrl(data.rewardResourceUrl)
        holder.binding.tvRewardDesc.text = data.getCountDesc()
    }
}
