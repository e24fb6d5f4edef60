/*
 * Binds one gift cell of the gift wall grid, showing a formatted gift count, the gift icon and its
 * price, all read from the item's wrapped gift-wall data. Holders are plain inflated bindings, and
 * every field is written again on each bind so recycled cells show no stale data.
 */
package com.lanlatix.weparty.profile.userprofile.view.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.model.ProfileGiftWallItemData as GiftWallItemData
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.R
import profile.binding.GiftWallItemBinding

class GiftWallItemViewBinder : MultiTypeItemBinder<GiftWallItemData, BindingViewHolder<GiftWallItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftWallItemBinding> {
        val binding = GiftWallItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GiftWallItemBinding>, item: GiftWallItemData) {
        val binding = holder.binding
        val giftWall = item.giftWallData
        binding.tvGiftCount.text = ResourceUtil.getString(R.string.profile_gift_num, giftWall.giftCount)
        val giftInfo = giftWall.giftInfo
        // A null giftInfo or iconUrl still yields a string, an empty one, so setImageUrl runs on
        // every bind.
        val iconUrl = giftInfo?.iconUrl.orEmpty()
        binding.ivGift.setImageUrl(iconUrl)
        // A null giftInfo or null price shows "0"; for example, a price of 120 shows "120".
        binding.tvGiftValue.text = "${giftInfo?.price ?: 0}"
    }
}
