/*
 * Renders a gift-sent chat message: the sender's profile row with marks, medals and room role, the
 * receiver's name, and the gift icon and its count. Sender marks and medals come back through
 * callbacks on UserProfileCallbacks, and the role comes from RoomRoleProvider. Taps on the
 * sender's avatar or the receiver's name call onAvatarClick with that user's uid. When the
 * receiver is the current user, the row gets its own background and a send-back button that opens
 * the send-gift panel aimed at the sender.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.SendGiftMsgContent
import app.room.binding.MessageSendGiftBinding
import app.room.callback.ChatActionListener
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R as CommonUiR
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks

class SendGiftMessageViewBinder(
    val l: ChatActionListener,
    private val memberRoomRoleLister: RoomRoleProvider,
    private val medalListener: UserProfileCallbacks
) : MultiTypeItemBinder<ChatMessage, BindingViewHolder<MessageSendGiftBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageSendGiftBinding> {
        val binding = MessageSendGiftBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MessageSendGiftBinding>,
        item: ChatMessage,
    ) {
        val content = item.content as? SendGiftMsgContent ?: return

        holder.binding.memberInfoView.setUserInfo(content.fromUser)

        medalListener.getUserProfileMarkList(content.fromUser.uid, content.fromUser.tagIds) {
            holder.binding.memberInfoView. setMarks(it)
        }

        medalListener.getMedalList(content.fromUser) {
            // A null or empty list clears the medals with null; otherwise indices 0 until 3 are
            // requested, so five medals show the first three.
            if (!it.isNullOrEmpty()) {
                holder.binding.memberInfoView.setMedals(it.safeSubList(0, 3))
            } else {
                holder.binding.memberInfoView.setMedals(null)
            }
        }

        holder.binding.memberInfoView.setAvatarClick {
            l.onAvatarClick(content.fromUser.uid)
        }

        holder.binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(content.fromUser.uid))

        holder.binding.tvReceiver.setDisplayName(content.toUser.uid, content.toUser.name)
        holder.binding.tvReceiver.setOnClickListener {
            l.onAvatarClick(content.toUser.uid)
        }
        holder.binding.ivGift.setImageUrl(content.giftIconUrl)
        holder.binding.tvGiftCount.text = ResourceUtil.getString(CommonUiR.string.commonui_count, content.giftCount.toString())

        // Both branches set the background and the send-back visibility, so a recycled holder does
        // not keep that state from the message it showed before.
        if (content.toUser.uid == ProfileModule.getCurrentUid()) {
            // Gift sent to the current user: offer to send one back to the sender.
            holder.binding.clMsg.setBackgroundResource(R.drawable.room_chat_send_gift_to_me_msg_bg)
            holder.binding.ivSendBack.setVisible()
            // Showing the panel needs the activity's fragment manager; if no base activity is
            // found the bind ends before the click listener is set.
            val act = holder.binding.root.findBaseActivity() ?: return
            holder.binding.ivSendBack.setOnClickListener {
                showSendGiftPanel(act, content)
            }
        } else {
            holder.binding.clMsg.setBackgroundResource(R.drawable.room_chat_normal_bg)
            holder.binding.ivSendBack.setGone()
        }
    }

    /**
     * Creates the dialog from its route path; if the result is null nothing is shown, otherwise
     * the sender's uid goes in as a one-element extra_uids array.
     */
    private fun showSendGiftPanel(act: BaseActivity, content: SendGiftMsgContent) {
        (Router.instance.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?)?.let {
            it.arguments = Bundle().apply {
                putLongArray("extra_uids", longArrayOf(content.fromUser.uid))
            }
            it.show(act.supportFragmentManager, "SendGiftPanel")
        }
    }
}
