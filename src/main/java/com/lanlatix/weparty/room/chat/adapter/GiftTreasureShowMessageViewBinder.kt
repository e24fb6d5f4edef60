/*
 * Renders a gift-treasure send message as a chat row: a sender header (user info, room role,
 * profile marks, medals) above a line of text that ends with a bag icon picked by reward level.
 * Each ViewHolder keeps the message it was last bound to, so the long-click and avatar listeners
 * set once in init act on whatever message is current. Sender info comes from the message when it
 * is already attached, or else from an asynchronous lookup by sender uid. Marks and medals then
 * load through further callbacks in updateMemberInfo.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.intToInt
import app.chat.message.ChatMessage
import app.chat.message.SendGiftTreasureContent
import app.member.callback.MemberDataCallback
import app.room.binding.MessageGrabGiftTreasureBinding
import app.room.callback.ChatActionListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.DrawableSpan
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks

/**
 * The four collaborators supply chat actions, member info lookup, room roles, and marks and
 * medals.
 */
class GiftTreasureShowMessageViewBinder(
    val l: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks
) : MultiTypeItemBinder<ChatMessage, GiftTreasureShowMessageViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding =
            MessageGrabGiftTreasureBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    inner class ViewHolder(binding: MessageGrabGiftTreasureBinding) :
        BindingViewHolder<MessageGrabGiftTreasureBinding>(
            binding
        ) {

        /**
         * Set by bindMessage and read by the listeners registered in init, and null until the
         * first bind.
         */
        private var message: ChatMessage? = null

        init {
            binding.root.setOnLongClickListener {
                message?.let { l.popupMessageOpWindow(binding.msg, it) }
                // The long press counts as handled only when a message is bound, otherwise it is
                // left to other handlers.
                return@setOnLongClickListener message != null
            }

            binding.memberInfoView.setAvatarClick {
                val sendContent = message?.content
                if (sendContent is SendGiftTreasureContent) {
                    l.onAvatarClick(sendContent.packageInfo.sender)
                }
            }
        }

        fun bindMessage(message: ChatMessage) {
            this.message = message
            val sendContent = message.content
            if (sendContent is SendGiftTreasureContent) {
                val uid = sendContent.packageInfo.sender
                val userInfo = this.message?.textUserInfo?.userInfo
                if (userInfo == null) {
                    // The message carries no user info, so it is fetched by sender uid and applied
                    // when the callback returns.
                    memberInfoLister.getMemberInfo(uid) {
                        updateMemberInfo(it)
                    }
                } else {
                    updateMemberInfo(userInfo)
                }
                binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(uid))
                // "[bag]" is a placeholder appended to the text, and setSpanOnText later draws the
                // icon over it.
                val txt =
                    ResourceUtil.getString(R.string.room_gift_treasure_send) + "[bag]"
                val sb =
                    SpannableStringBuilder(txt)
                // Level 1 and level 2 map to their own drawables, and every other value, for
                // example 0 or 4, uses the level 3 drawable.
                val giftType = sendContent.packageInfo.rewardLevel
                val drawable =
                    ResourceUtil.getDrawable(
                        when (giftType) {
                            1 -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_1
                            2 -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_2
                            else -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_3
                        }
                    )
                // Bounds must be set before the drawable goes into the span, or it has no size to
                // draw at.
                drawable.setBounds(0, 0, intToInt(25), intToInt(25))
                sb.setSpanOnText(DrawableSpan(drawable), "[bag]")
                binding.msg.text = sb
            }
        }

        private fun updateMemberInfo(userInfo: UserInfo?) {
            binding.memberInfoView.setUserInfo(userInfo)
            if (userInfo != null) {
                // Marks and medals arrive through separate callbacks, so each updates its own part
                // of the header when it returns.
                medalListener.getUserProfileMarkList(userInfo.uid, userInfo.tagIds) {
                    binding.memberInfoView.setMarks(it)
                }
                medalListener.getMedalList(userInfo) { list ->
                    if (!list.isNullOrEmpty()) {
                        // Show at most the first three medals
                        val medalList =
                            list.safeSubList(0, 3)
                        binding.memberInfoView.setMedals(medalList)
                    } else {
                        // Clearing the medals when the list is null or empty keeps a recycled row
                        // from showing the previous sender's medals.
                        binding.memberInfoView.setMedals(null)
                    }
                }
            } else {
                // With no user info the medals are cleared for the same reason.
                binding.memberInfoView.setMedals(null)
            }
        }
    }
}
