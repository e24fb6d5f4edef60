/*
 * Binds a RoomListErrorEmptyData row to its empty/error view. First it sizes the row from the
 * item's optional height, then it picks a drawable and text by emptyType. A null height makes the
 * row match its parent and also tells the view to fill it.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.ItemRoomListErrorEmptyBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

internal class RoomEmptyErrorAdapter : MultiTypeItemBinder<RoomListErrorEmptyData, BindingViewHolder<ItemRoomListErrorEmptyBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemRoomListErrorEmptyBinding> {
        return BindingViewHolder(ItemRoomListErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListErrorEmptyBinding>,
        item: RoomListErrorEmptyData
    ) {
        // Decided before the fallback below, because fillParent has to reflect whether a height
        // was actually given.
        val isMatchParent = item.height == null
        // A height of 400 makes the row 400 px tall and passes fillParent = false. A null height
        // gives MATCH_PARENT and true.
        val height = item.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.height = height
        // Assigning the params back makes the view request a new layout, so the new height takes
        // effect.
        holder.binding.root.layoutParams = layoutParams
        // Any other type leaves emptyErrorView as it was, so a recycled holder keeps whatever it
        // showed before.
        when(item.emptyType) {
            RoomListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.show(
                    resDrawable = R.drawable.common_net_error_ic,
                    resText = R.string.common_net_error,
                    fillParent = isMatchParent
                )
            }
            RoomListErrorEmptyType.PopularEmpty -> {
                holder.binding.emptyErrorView.show(
                    resDrawable = R.drawable.common_room_list_empty_ic,
                    resText = R.string.commonui_room_empty,
                    fillParent = isMatchParent
                )
            }
            // Shows exactly the same drawable and text as PopularEmpty.
            RoomListErrorEmptyType.FollowEmpty -> {
                holder.binding.emptyErrorView.show(
                    resDrawable = R.drawable.common_room_list_empty_ic,
                    resText = R.string.commonui_room_empty,
                    fillParent = isMatchParent
                )
            }
            else -> {
                // 不需要特殊处理
            }
        }
    }
}
