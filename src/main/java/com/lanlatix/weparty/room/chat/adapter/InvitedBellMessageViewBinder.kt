/*
 * Binds a chat row announcing that a user entered the room through an invite link, showing their
 * avatar and a formatted sentence containing their name. onBindViewHolder builds the sentence,
 * then applyClickableSpan colors the name and makes it clickable. Both the name span and the
 * avatar report the same uid to the chat action listener.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.InvitedBellMsgContent
import app.room.binding.InviteBellMessageBinding
import app.room.callback.ChatActionListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.room.R

class InvitedBellMessageViewBinder(val l: ChatActionListener)
    : MultiTypeItemBinder<ChatMessage, BindingViewHolder<InviteBellMessageBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<InviteBellMessageBinding> {
        val vb = InviteBellMessageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(vb)
    }

    private fun applyClickableSpan(target: SpannableStringBuilder, c: InvitedBellMsgContent) {
        // Only the first occurrence of the name is made clickable; if the formatted string does
        // not contain it, no span is added.
        val index = target.indexOf(c.name)
        if (index < 0) return
        // The span gets a color resource and, when tapped, sends the member uid to onAvatarClick.
        val nameSpan = object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_FFFFDC7B) {
            override fun onClick(widget: View) {
                l.onAvatarClick(c.uid)
            }
        }
        target.setBuilderSpanSafe(
            nameSpan,
            index,
            index + c.name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InviteBellMessageBinding>, item: ChatMessage) {
        // Rows whose content is not an invite-bell message are left unbound.
        val c = item.content as? InvitedBellMsgContent ?: return
        val message = ResourceUtil.getString(R.string.room_invite_bell_enter_room_via_link, c.name)
        val spanMessage = SpannableStringBuilder(message)
        applyClickableSpan(spanMessage, c)

        val binding = holder.binding
        // A clickable span only receives taps when the TextView has a link movement method, so
        // this must stay set for the name click to work.
        binding.textMsg.movementMethod = LinkMovementMethod.getInstance()
        binding.textMsg.text = spanMessage
        binding.avatarView.setImageUrl(c.avatar)
        binding.avatarView.onClick {
            l.onAvatarClick(c.uid)
        }
    }
}
