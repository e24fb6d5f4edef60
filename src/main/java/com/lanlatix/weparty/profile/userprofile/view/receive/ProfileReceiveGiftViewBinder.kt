/*
 * Binds one received-gift cell by filling in the gift image, its coin value as plain text, and its
 * count. The cell has no click handling of its own.
 */
package com.lanlatix.weparty.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import profile.binding.ProfileReceiveGoodItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.profile.model.ProfileReceiveGoodItemData as ReceiveGoodItemData

class ProfileReceiveGiftViewBinder : MultiTypeItemBinder<ReceiveGoodItemData, BindingViewHolder<ProfileReceiveGoodItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileReceiveGoodItemBinding> {
        return BindingViewHolder(ProfileReceiveGoodItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ProfileReceiveGoodItemBinding>,
        item: ReceiveGoodItemData
    ) {
        holder.binding.ivGift.setImageUrl(item.good.img)
        holder.binding.tvGiftValue.text = item.good.goldCoins.toString()
        // The count is shown with an "x" prefix, so num 3 is displayed as "x3".
        holder.binding.tvGiftCount.text = "x${item.good.num}"
    }

    companion object
}
