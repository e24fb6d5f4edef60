/*
 * Renders RewardPackage items in a multi-type list. The binder inflates one reward-item layout per
 * holder and passes each item to that holder, which sets the reward image from the item's resource
 * URL and the text from its count description.
 */
package com.lanlatix.weparty.operation.rechargepackage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RechargeRewardItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardPackage

class RewardPackageBinder : MultiTypeItemBinder<RewardPackage, RewardPackageBinder.RewardPackageViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardPackageViewHolder {
        // The false flag leaves the new view unattached, because the list adds it to the parent
        // itself.
        val binding = RechargeRewardItemBinding.inflate(inflater, parent, false)
        return RewardPackageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardPackageViewHolder, item: RewardPackage) {
        // The holder's own binding is passed back in, since bindReward writes to whichever binding
        // it receives.
        holder.bindReward(holder.binding, item)
    }

    /**
     * As an inner class, each holder keeps a reference to its enclosing binder.
     */
    inner class RewardPackageViewHolder(binding: RechargeRewardItemBinding) : BindingViewHolder<RechargeRewardItemBinding>(binding) {

        fun bindReward(binding: RechargeRewardItemBinding, rewardItem: RewardPackage) {
            binding.run {
                ivReward.setImageUrl(rewardItem.rewardResourceUrl)
                tvReward.setText(rewardItem.countDesc)
            }
        }
    }
}
