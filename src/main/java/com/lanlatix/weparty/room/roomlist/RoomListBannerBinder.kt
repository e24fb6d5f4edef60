/*
 * Binds a banner row of the room list: it inflates the item layout, shows the banner cover and
 * title, and on a tap opens the banner's jump link through the hosting activity.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomListBannerItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.util.handleUrlLink
import activity.findBaseActivity

class RoomListBannerBinder : MultiTypeItemBinder<RoomListBannerData, BindingViewHolder<RoomListBannerItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RoomListBannerItemBinding>, item: RoomListBannerData) {
        with(holder.binding) {
            bannerCover.setImageUrl(item.bannerInfo.bannerCoverUrl)
            bannerName.text = item.bannerInfo.bannerTitle
            // The listener is replaced on every bind, so a recycled row acts on the item it shows
            // now.
            root.setOnClickListener {
                // An empty jump URL makes the banner display-only, and the tap is dropped.
                if (item.bannerInfo.bannerJumpUrl.isEmpty()) {
                    return@setOnClickListener
                }
                // When findBaseActivity returns null, the link is not handled.
                it.findBaseActivity()?.let { activity ->
                    activity.handleUrlLink(item.bannerInfo.bannerJumpUrl)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomListBannerItemBinding> {
        return BindingViewHolder(RoomListBannerItemBinding.inflate(inflater, parent, false))
    }
}
