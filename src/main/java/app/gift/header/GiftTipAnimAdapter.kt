/*
 * Binds the trick gift header row by inflating its layout and playing a fixed animation asset as
 * the background whenever a row is bound.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftTrickHeaderBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader

class GiftTipAnimAdapter : MultiTypeItemBinder<RoomGiftHeader.TrickHeader, BindingViewHolder<GiftTrickHeaderBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftTrickHeaderBinding> {
        val binding = GiftTrickHeaderBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftTrickHeaderBinding>,
        item: RoomGiftHeader.TrickHeader
    ) {
        // Runs on every bind and ignores the item, so a recycled holder plays the same asset again
        // each time it is shown.
        holder.binding.animBg.playAsset("room_trick_gift_tip_bg.tcmp4")
    }
}
