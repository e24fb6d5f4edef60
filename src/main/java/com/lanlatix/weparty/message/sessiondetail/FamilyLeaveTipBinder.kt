/*
 * Renders a tip row for a member leaving the family chat. It joins the message body's text with a
 * localized leave-chat suffix, and hides the text view when the message has no body.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup

import activity.setGone
import activity.setVisible
import message.binding.MessageTipsBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

class FamilyLeaveTipBinder : MessageItemBaseViewBinder<BindingViewHolder<MessageTipsBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<MessageTipsBinding>, item: MessageItem) {
        val body = item.body
        // A missing body hides the text, so the row shows no stale text from an earlier bind.
        if (body == null) {
            val content = holder.binding.content
            content.setGone()
        } else {
            val content = holder.binding.content
            // Made visible again because a recycled row may have been hidden by an earlier bind
            // with a null body.
            content.setVisible()
            // Content "ab" yields "ab" plus a space and the tip string. Null content yields a lone
            // leading space before the tip.
            holder.binding.content.setText("${body.content ?: ""} ${ResourceUtil.getString(R.string.message_leave_family_chat_tips)}")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageTipsBinding> {
        val inflate = MessageTipsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(inflate)
    }
}
