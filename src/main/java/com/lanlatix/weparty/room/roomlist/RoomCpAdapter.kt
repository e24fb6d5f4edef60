/*
 * Renders the CP entry of the room list: taps notify the listener without any item data, and the
 * couple avatars come from the star info's user list.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.room.binding.ItemRoomListCpBinding

class RoomCpAdapter(
    private val listener: RoomCpClickListener
) : MultiTypeItemBinder<RoomCpData, BindingViewHolder<ItemRoomListCpBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemRoomListCpBinding> {
        val binding = ItemRoomListCpBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListCpBinding>,
        item: RoomCpData
    ) {
        holder.binding.root.setOnClickListener {
            listener.onRoomCpClick()
        }
        // If cpStarInfoData or userInfoList is null, neither avatar gets a new binding.
        item.cpStarInfoData?.userInfoList?.forEachIndexed { index, starInfo ->
            when (index) {
                // Index 0 fills the start avatar and every later index fills the end avatar, so
                // with three users the third overwrites the second.
                0 -> holder.binding.cpStartAvatar.bindCoupleInfo(starInfo)
                else -> holder.binding.cpEndAvatar.bindCoupleInfo(starInfo)
            }
        }
    }
}
