/*
 * Renders a chat row announcing that a user grabbed a red packet. onCreateViewHolder inflates the
 * row binding, and onBindViewHolder hands each ChatMessage to the holder, then wires the avatar
 * tap to the grabber's uid. The holder uses grabber and sender info embedded in the content, or
 * fetches it by uid through MemberDataCallback. It drops late results when the recycled holder has
 * moved on to another message.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.GrabRedPacketMsgContent
import app.member.callback.MemberDataCallback
import app.room.binding.GrabRedPacketResultBinding
import app.room.callback.ChatActionListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R

class GrabRedPacketResultViewBinder(
    val avatarClickListener: ChatActionListener,
    val memberInfoLister: MemberDataCallback
) : MultiTypeItemBinder<ChatMessage, GrabRedPacketResultViewBinder.ViewHolder>() {
    inner class ViewHolder(viewBinding: GrabRedPacketResultBinding) : BindingViewHolder<GrabRedPacketResultBinding>(viewBinding) {
        /**
         * Holds the message most recently bound. Async lookups compare against it by identity, so
         * a recycled holder ignores results meant for an earlier item.
         */
        var message: ChatMessage? = null

        private fun bindAvatar(userInfo: UserInfo) {
            binding.memberInfoView.bindUserInfo(userInfo)
        }

        fun bind(message: ChatMessage) {
            this.message = message
            // Content of any other type returns here and leaves the views as they were, though
            // message has already been updated.
            val content = message.content as? GrabRedPacketMsgContent ?: return
            content.grabberInfo?.userInfo?.let {
                bindAvatar(it)
            } ?: run {
                // The callback fires after bind returns, so it only applies the avatar if this
                // holder still shows the same message instance.
                memberInfoLister.getMemberInfo(content.grabUid) { userInfo ->
                    if (this@ViewHolder.message === message) {
                        bindAvatar(userInfo)
                    }
                }
            }

            // Without LinkMovementMethod the ClickableColorSpan set in bindContent would not
            // receive taps.
            binding.tvGrabRedPacket.movementMethod = LinkMovementMethod.getInstance()
            content.senderInfo?.userInfo?.let {
                bindContent(it, content)
            } ?: run {
                memberInfoLister.getMemberInfo(content.senderUid) { userInfo ->
                    if (this@ViewHolder.message === message) {
                        bindContent(userInfo, content)
                    }
                }
            }
        }

        /**
         * A null user or null name leaves the previous text in place.
         */
        fun bindContent(userInfo: UserInfo?, content: GrabRedPacketMsgContent) {
            userInfo?.name?.let { userName ->
                val totalUserName = CharSequenceUtil.truncate(userName, 12)
                val str = ResourceUtil.getString(R.string.room_grab_red_packet, totalUserName)
                val ssb = SpannableStringBuilder(str)
                // The same truncated string is searched for, so the span covers exactly the name
                // shown; for example, index 4 with a length of 6 spans 4 to 10.
                val index = str.indexOf(totalUserName)
                // If the formatted string lacks the name verbatim, indexOf gives -1 and the text
                // is shown without a clickable name.
                if (index >= 0) {
                    // 点击用户名称的span
                    val userSpan = object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_FFFFD57C) {
                        override fun onClick(widget: View) {
                            avatarClickListener.onAvatarClick(content.senderUid)
                        }
                    }
                    ssb.setBuilderSpanSafe(userSpan, index, index + totalUserName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvGrabRedPacket.text = ssb
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
        // The name span opens the sender's profile, while the avatar opens the grabber's.
        holder.binding.memberInfoView.setAvatarClick {
            (item.content as? GrabRedPacketMsgContent)?.let { content ->
                avatarClickListener.onAvatarClick(content.grabUid)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GrabRedPacketResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
