/*
 * Renders quick-text chat messages as bubble items showing the sender's avatar, profile, medals
 * and room role, plus a message bubble. onCreateViewHolder inflates a QuickTextItemBinding, and
 * onBindViewHolder hands each ChatMessage to ViewHolder.update, which stores it for the click
 * handlers set up once in init. Profile, room-member and bubble data arrive through callbacks on
 * the injected listeners, and each callback writes straight into the holder's binding. The
 * room-member callback picks the bubble: a member-level bubble URL wins, otherwise the sender's
 * own bubble is used.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.room.callback.ChatActionListener
import app.chat.message.ChatMessage
import app.chat.message.QuickMsgContent
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import app.member.callback.MemberDataCallback
import app.level.dashboard.RoomMemberInfo
import app.util.resource.ResourceUtil
import app.room.binding.QuickTextItemBinding

/**
 * The four listeners supply data and actions, and fragment is passed to setMsgBubbleBg with each
 * bubble URL.
 */
class QuickMessageViewBinder(
    val l: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks,
    val fragment: Fragment,
) : BubbleItemViewBinder<ChatMessage, QuickMessageViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(QuickTextItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: QuickTextItemBinding) : BindingViewHolder<QuickTextItemBinding>(binding) {

        /**
         * Set at the start of every update, before the content-type check, so clicks act on the
         * last bound message even when its content is not a quick message.
         */
        private var message: ChatMessage? = null

        init {
            // Returns true and consumes the long press only once a message has been bound;
            // otherwise it returns false and the press falls through.
            binding.view.setOnLongClickListener {
                message?.let {
                    l.popupMessageOpWindow(binding.clBg, it)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }

            binding.memberInfoView.setAvatarClick {
                message?.let {
                    l.onAvatarClick(it.sendUid)
                }
            }
        }

        private fun updateLevelInfo(memberInfo: RoomMemberInfo?) {
            binding.memberInfoView.setRoomMember(memberInfo)
        }

        /**
         * A null info clears the medals. Otherwise medals are requested and at most the first
         * three are shown, so a list of five shows items 0 to 2.
         */
        private fun updateMemberInfo(info: UserInfo?) {
            binding.memberInfoView.setUserInfo(info)
            if (info != null) {
                medalListener.getMedalList(info) { medalInfo ->
                    if (!medalInfo.isNullOrEmpty()) {
                        binding.memberInfoView.setMedals(medalInfo.safeSubList(0, 3))
                    } else {
                        binding.memberInfoView.setMedals(null)
                    }
                }
            } else {
                binding.memberInfoView.setMedals(null)
            }
        }

        fun update(message: ChatMessage) {
            this.message = message
            val content = message.content as? QuickMsgContent ?: return
            val sendUid = message.sendUid

            // User info carried on the message is used first; it is fetched by sendUid only when
            // absent.
            if (this.message?.textUserInfo?.userInfo == null) {
                memberInfoLister.getMemberInfo(sendUid) { localInfo ->
                    updateMemberInfo(localInfo)
                }
            } else {
                updateMemberInfo(this.message?.textUserInfo?.userInfo)
            }

            memberInfoLister.getRoomMemberInfo(sendUid) { memberInfo ->
                updateLevelInfo(memberInfo)
                // A member-level bubble, when enabled, takes precedence over the sender's own bubble
                val memberLevelConfig = if (memberInfo != null && memberInfo.isMemberBubbleSwitch) {
                    LevelModule.getMemberLevelConfig(memberInfo.level)
                } else null
                val roomMemberBubbleUrl = memberLevelConfig?.roomMemberBubbleUrl
                // A non-empty member-level URL changes both the text colour and the bubble. A null
                // or empty URL falls back to white text and the sender's own bubble.
                if (!roomMemberBubbleUrl.isNullOrEmpty()) {
                    binding.msg.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE08C))
                    setMsgBubbleBg(binding.clBg, fragment, roomMemberBubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                } else {
                    binding.msg.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                    val textUserInfo = this.message?.textUserInfo
                    // Follows the same pattern as the profile: the bubble URL on the message is
                    // used when textUserInfo exists, and otherwise it is fetched by sendUid.
                    if (textUserInfo == null) {
                        memberInfoLister.getMsgBubbleUrl(sendUid) { bubbleUrl ->
                            setMsgBubbleBg(binding.clBg, fragment, bubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                        }
                    } else {
                        setMsgBubbleBg(binding.clBg, fragment, textUserInfo.mesBubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                    }
                }
            }
            // Role and text are set synchronously, without waiting for any of the callbacks above.
            binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(sendUid))
            binding.msg.text = content.quickText.text
        }
    }
}
