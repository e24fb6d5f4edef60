/*
 * Renders a chat item whose content is a SystemMsgContent into the system-message layout.
 * onCreateViewHolder inflates the binding without attaching it to the parent. onBindViewHolder
 * writes the content's text into the msg view, running it through the span helper first when spans
 * exist. Items with any other content type return early and leave the holder as it was.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.callback.OptionalCallback
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import app.room.binding.MessageSystemBinding
import app.chat.message.ChatMessage
import app.chat.message.SystemMsgContent

class ChatTextMessageBinder(private val callback: OptionalCallback) :
    MultiTypeItemBinder<ChatMessage, BindingViewHolder<MessageSystemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageSystemBinding> {
        val binding = MessageSystemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MessageSystemBinding>, item: ChatMessage) {
        val content = item.content as? SystemMsgContent ?: return
        val spans = content.spans
        // A null or empty span list shows the plain text. With two spans, for example, both are
        // passed to applySpans as varargs together with the text.
        if (spans.isNullOrEmpty()) {
            holder.binding.msg.text = content.text
        } else {
            // LinkMovementMethod lets clickable spans in the TextView receive taps; without it the
            // spans are drawn but do not react.
            holder.binding.msg.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.msg.text = DataBindingSpanHelper.applySpans(content.text, *spans.toTypedArray())
        }
    }
}
