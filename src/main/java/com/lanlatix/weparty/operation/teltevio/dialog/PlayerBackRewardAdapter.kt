/*
 * Binds one PlayerBackRewardItem into a grid cell for the multi-type list used by the reward
 * dialog. onCreateViewHolder inflates the cell binding and onBindViewHolder passes each item to
 * the holder's bindItem, which fills the label, the optional duration and the image.
 */
package com.lanlatix.weparty.operation.teltevio.dialog

import activity.setGone
import activity.setVisible
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PlayerBackRewardBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardItem

class PlayerBackRewardAdapter :
    MultiTypeItemBinder<PlayerBackRewardItem, PlayerBackRewardAdapter.PlayerBackRewardViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PlayerBackRewardViewHolder {
        val binding = PlayerBackRewardBinding.inflate(inflater, parent, false)
        return PlayerBackRewardViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PlayerBackRewardViewHolder,
        item: PlayerBackRewardItem
    ) {
        holder.bindItem(item)
    }


    inner class PlayerBackRewardViewHolder(binding: PlayerBackRewardBinding) :
        BindingViewHolder<PlayerBackRewardBinding>(
            binding
        ) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: PlayerBackRewardItem){
            // Currency-like types (coin, diamond, lucky coins) show the numeric amount, for
            // example 500; every other type shows its name from ProductTypeConstant.
            when (ProductTypeConstant.getByType(item.rewardResourceType)){
                ProductTypeConstant.Coin, ProductTypeConstant.Diamond, ProductTypeConstant.LUCKY_COINS -> {
                    binding.rewardName.text = item.rewardNum.toString()
                }
                else -> {
                    binding.rewardName.text = ProductTypeConstant.getNameBy(item.rewardResourceType)
                }
            }

            // A null duration is treated as 0 and hides the label; positive values are multiplied
            // by 1000 before DateUtils2.toDays, so 86400 becomes 86400000.
            if ((item.rewardDuration ?: 0L) > 0) {
                binding.rewardDuration.setVisible()
                binding.rewardDuration.text = ResourceUtil.getString(R.string.commonui_days,
                    DateUtils2.toDays((item.rewardDuration ?: 0L) * 1000L))
            } else {
                // Gone rather than invisible, so the cell does not keep empty space for the label.
                binding.rewardDuration.setGone()
            }
            binding.rewardImg.setImageUrl(item.rewardResourceUrl)
        }
    }
}
