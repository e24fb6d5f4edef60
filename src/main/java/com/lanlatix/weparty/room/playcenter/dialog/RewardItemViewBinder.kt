/*
 * Binds each `RewardItemData` into a `GameRewardBinding` cell with a localised name, an icon
 * loaded from a URL, and a value line. `onCreateViewHolder` inflates the binding without attaching
 * it, and `onBindViewHolder` hands each item to the holder. The holder treats gold coins
 * differently from every other reward type.
 */
package com.lanlatix.weparty.room.playcenter.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.GameRewardBinding
import app.session.LocaleManagerHolder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.data.GiftType
import com.lanlatix.weparty.zalvovo.data.RewardItemData

class RewardItemViewBinder : MultiTypeItemBinder<RewardItemData, RewardItemViewBinder.RewardItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardItemViewHolder {
        val binding = GameRewardBinding.inflate(inflater, parent, false)
        return RewardItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardItemViewHolder, item: RewardItemData) {
        holder.bindReward(item)
    }

    inner class RewardItemViewHolder(
        mBinding: GameRewardBinding
    ) : BindingViewHolder<GameRewardBinding>(mBinding) {

        /**
         * The text is built by concatenation rather than from a string resource, so the lint
         * warning is suppressed.
         */
        @SuppressLint("SetTextI18n")
        fun bindReward(item: RewardItemData) {
            // The name uses the current locale's language tag, or an empty tag when no locale
            // manager exists. For a non-gold reward with count 3 this gives "Name x 3", while gold
            // coins show the bare name.
            binding.rewardName.text = item.getRewardName(LocaleManagerHolder.getInstance()?.getLanguageTag().orEmpty()) + if (item.rewardType != GiftType.GOLD_COIN.type) " x ${item.rewardCount}" else ""
            binding.rewardIcon.setImageUrl(item.rewardUrl)
            // Non-gold rewards show their value here, while gold coins show their count instead,
            // since their name line carries no count.
            binding.rewardValue.text = if (item.rewardType != GiftType.GOLD_COIN.type) item.rewardValue.toString() else item.rewardCount.toString()
        }
    }

}
