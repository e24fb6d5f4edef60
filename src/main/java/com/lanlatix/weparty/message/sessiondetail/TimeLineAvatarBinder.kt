/*
 * Draws a fallback message row that binds only a time line and the sender's avatar. The layout has
 * no body content. Both steps go through helpers inherited from the base binder.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup

import message.binding.UnknownMessageBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import app.message.model.MessageItem

class TimeLineAvatarBinder(@JvmField val userId: Long) : MessageItemBaseViewBinder<BindingViewHolder<UnknownMessageBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<UnknownMessageBinding>, item: MessageItem) {
        val timeLine = holder.binding.tvTimeLine
        // Receives the message time and the row's current adapter position along with the
        // time-line view.
        bindTimeLine(timeLine, item.time, holder.adapterPosition)
        val avatar = holder.binding.ivAvatar
        // The avatar is looked up from the sender's uid only.
        bindAvatar(avatar, item.senderUid)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<UnknownMessageBinding> {
        // Not attached to parent here; the list attaches the row itself.
        val inflate = UnknownMessageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(inflate)
    }
}
