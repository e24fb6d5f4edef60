/*
 * Renders the header row for a RoomGiftHeader.CannotReceiveIntimacyHeader item. Each holder gets
 * its own inflated binding. On every bind, the item's cannotReceiveAvatarList goes to the
 * overlapping-avatar view, so the row always reflects the current item.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CannotReceiveIntimacyGiftHeaderBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader

class GiftHeaderBannerAdapter : MultiTypeItemBinder<RoomGiftHeader.CannotReceiveIntimacyHeader, BindingViewHolder<CannotReceiveIntimacyGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CannotReceiveIntimacyGiftHeaderBinding> {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        return BindingViewHolder(CannotReceiveIntimacyGiftHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CannotReceiveIntimacyGiftHeaderBinding>,
        item: RoomGiftHeader.CannotReceiveIntimacyHeader
    ) {
        holder.binding.viewOverlapAvatars.bindAvatars(item.cannotReceiveAvatarList)
    }
}
