/*
 * Shows a family-chat tip row: onCreateViewHolder inflates a MessageTipsBinding once per holder,
 * and onBindViewHolder fills that reused holder for each message. When the message has no body,
 * the text view is hidden; otherwise it shows the body's content followed by a localized
 * join-family-chat tip.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone as gone
import activity.setVisible as visible
import app.message.model.MessageItem
import app.util.resource.ResourceUtil.getString
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import message.binding.MessageTipsBinding

class FamilyChatTipsViewBinder : MessageItemBaseViewBinder<BindingViewHolder<MessageTipsBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MessageTipsBinding>, item: MessageItem) {
        val body = item.body
        // Holders are recycled, so hiding here means the other branch must call visible() again
        // before it sets text.
        if (body == null) {
            holder.binding.content.gone()
        } else {
            holder.binding.content.visible()
            // A null content becomes an empty string, so the text then starts with a single space
            // before the tip string.
            holder.binding.content.text = "${body.content ?: ""} ${getString(R.string.message_join_family_chat_tips)}"
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageTipsBinding> {
        val binding = MessageTipsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding);
    }
}
