/*
 * Renders chat messages in a layout that takes no message data: onCreateViewHolder inflates
 * MessageUnknownBinding and onBindViewHolder does nothing, so any ChatMessage routed to this
 * binder shows the same static row.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.room.binding.MessageUnknownBinding
import app.room.callback.MarkerCallback
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class EmptyMessageViewBinder(
    private val l: MarkerCallback,
) : MultiTypeItemBinder<ChatMessage, BindingViewHolder<MessageUnknownBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageUnknownBinding> {
        // attachToParent is false because the RecyclerView adds the item view to its parent
        // itself.
        val binding = MessageUnknownBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MessageUnknownBinding>,
        item: ChatMessage
    ) {
        // Nothing to bind.
    }
}
