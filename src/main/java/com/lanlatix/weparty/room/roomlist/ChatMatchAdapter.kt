/*
 * Renders the chat-match entry of the room list as a multi-type item. A row is inflated once per
 * holder, and each bind writes the remaining count and sets a click handler that passes the bound
 * item to the listener.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.room.binding.ItemRoomListChatMatchBinding
import app.util.resource.ResourceUtil

class ChatMatchAdapter(
    private val listener: ChatMatchClickListener
) : MultiTypeItemBinder<RoomListChatMatchData, BindingViewHolder<ItemRoomListChatMatchBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemRoomListChatMatchBinding> {
        // Passing false leaves attaching the row view to the list.
        val binding = ItemRoomListChatMatchBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListChatMatchBinding>,
        item: RoomListChatMatchData
    ) {
        // leftTimes fills the message_times format string.
        holder.binding.remainTimes.text = ResourceUtil.getString(R.string.message_times, item.leftTimes)
        // Set again on every bind, so a recycled holder reports the item it currently shows.
        holder.binding.root.setOnClickListener {
            listener.onChatMatchClick(item)
        }
    }
}
