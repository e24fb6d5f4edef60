/*
 * Renders a plain tip row that shows the message body's text exactly as stored. When the item has
 * no body, it hides the text view. It uses the same layout as the leave-family tip, but adds no
 * suffix.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup

import activity.setGone
import activity.setVisible
import message.binding.MessageTipsBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import app.message.model.MessageItem

class TextContentBinder : MessageItemBaseViewBinder<BindingViewHolder<MessageTipsBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<MessageTipsBinding>, item: MessageItem) {
        val body = item.body
        // Hidden when there is no body, so a recycled row shows no stale text.
        if (body == null) {
            val content = holder.binding.content
            content.setGone()
        } else {
            val content = holder.binding.content
            // Shown again because a previous bind on this recycled view may have hidden it.
            content.setVisible()
            holder.binding.content.setText(body.content)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageTipsBinding> {
        val inflate = MessageTipsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(inflate)
    }
}
