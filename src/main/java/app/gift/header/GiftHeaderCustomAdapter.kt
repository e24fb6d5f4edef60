/*
 * Binds a RoomGiftHeader.CustomHeader into two custom-gift bars that share one config. The normal
 * bar gets config.myGiftInfo and the CP bar gets config.cpGiftInfo. A header with no config
 * collapses its whole row instead of showing empty bars.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.binding2.CustomizeGiftHeaderBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.data.CustomGiftType
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader

class GiftHeaderCustomAdapter : MultiTypeItemBinder<RoomGiftHeader.CustomHeader, BindingViewHolder<CustomizeGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CustomizeGiftHeaderBinding> {
        return BindingViewHolder(CustomizeGiftHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CustomizeGiftHeaderBinding>,
        item: RoomGiftHeader.CustomHeader
    ) {
        val config = item.config
        if (config == null) {
            holder.binding.root.setGone()
            return
        } else {
            // Visibility is restored on the non-null path because this holder may have been hidden
            // while bound to an earlier item with a null config.
            holder.binding.root.setVisible()
        }
        // Each bar receives the full config along with its own gift info and CustomGiftType.
        holder.binding.customGiftBar.bindGift(CustomGiftType.Normal, config.myGiftInfo, config)
        holder.binding.cpCustomGiftBar.bindGift(CustomGiftType.CP, config.cpGiftInfo, config)
    }
}
