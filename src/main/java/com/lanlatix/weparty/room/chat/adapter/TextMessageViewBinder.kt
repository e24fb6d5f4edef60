/*
 * Turns a chat message that carries text content into a list row with the sender's profile, room
 * level, bubble background, role badge and an optional gift button. onCreateViewHolder inflates
 * the binding, and onBindViewHolder hands each item to ViewHolder.update, which stores the message
 * so the click listeners set once in init act on the current item. Text is rebuilt with @-mention
 * spans moved to fit display names, and user, member and bubble data arrive through callbacks. Two
 * separate paths can set the bubble background, and the flag between them only helps if the member
 * callback runs first.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import androidx.fragment.app.Fragment
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import app.level.dashboard.RoomMemberInfo
import app.chat.message.ChatMessage
import app.chat.message.TextMsgContent
import app.span.AtUserDataBindingSpan as AtUserSpan
import app.span.DataBindingSpan
import app.util.resource.ResourceUtil.getColorByRes
import app.room.binding.MessageTextBinding
import app.room.callback.ChatActionListener
import app.member.callback.MemberDataCallback

/**
 * 文本消息消息
 */
class TextMessageViewBinder(
    val l: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks,
    val fragment: Fragment
) : BubbleItemViewBinder<ChatMessage, TextMessageViewBinder.ViewHolder>() {

    /**
     * Binding is done entirely by the holder, so each rebind goes through update.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MessageTextBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * One holder is reused for many messages, so every branch in update sets each view again.
     */
    inner class ViewHolder(binding: MessageTextBinding) : BindingViewHolder<MessageTextBinding>(binding) {
        /**
         * This stays null until the first update. Until then the long-click handler returns false,
         * leaving the event unconsumed, and the avatar click does nothing.
         */
        private var message: ChatMessage? = null
        init {
            binding.root.setOnLongClickListener {
                message?.let {
                    l.popupMessageOpWindow(binding.clBg, it)
                    true
                } ?: false
            }
            binding.memberInfoView.setAvatarClick {
                message?.let { l.onAvatarClick(it.sendUid) }
            }
        }

        // 消息对应的用户信息
        private fun updateMemberInfo(info: UserInfo?) {
            // A null info clears the medals so a recycled row does not keep the previous sender's
            // medals.
            binding.memberInfoView.setUserInfo(info)
            if (info == null) {
                binding.memberInfoView.setMedals(null)
            } else {
                // 徽章
                medalListener.getUserProfileMarkList(info.uid, info.tagIds) { marks ->
                    binding.memberInfoView.setMarks(marks)
                }
                medalListener.getMedalList(info) {
                    if (it.isNullOrEmpty()) {
                        binding.memberInfoView.setMedals(null)
                    } else {
                        // Empty or null lists clear the medals; otherwise only the sub-range from
                        // index 0 to 3 is shown.
                        binding.memberInfoView.setMedals(it.safeSubList(0, 3))
                    }
                }
            }
        }

        // 消息对应的房间内用户信息
        private fun updateMemberLevel(memberInfo: RoomMemberInfo?) {
            binding.memberInfoView.setRoomMember(memberInfo)
        }

        //  设置消息文本
        fun setMsgText(content: TextMsgContent) {
            val textView = binding.msg
            val spans = content.spans
            if (spans.isNullOrEmpty()) {
                textView.text = content.text
                // An empty uid list replaces any callback left by the message this view showed
                // before.
                textView.setOnUserNoteNameChangeCallback(mutableListOf<Long>()) {}
            } else {
                // 替换昵称
                val uidList = mutableListOf<Long>()
                val sb = StringBuilder(content.text)
                val copySpans = mutableListOf<DataBindingSpan>()
                // The running length difference from earlier name replacements, applied to the
                // offsets of every later mention.
                var shift = 0
                spans.forEach { span ->
                    if (span is AtUserSpan) {
                        // Click action and color are set on the original span too, but its offsets
                        // are never changed, so rendering again starts from the same positions.
                        span.clickAction = {
                            l.onAvatarClick(span.uid)
                        }
                        span.color = getColorByRes(R.color.color_FFFFDC7B)
                        val copySpan = span.copy()
                        copySpan.start = span.start + shift
                        copySpan.end = span.end + shift
                        copySpan.clickAction = span.clickAction
                        copySpan.color = span.color
                        copySpans.add(copySpan)
                        // 处理name
                        val name = UserNameTextView.getDisplayName(span.uid, span.name)
                        // The search starts at the shifted start, so an earlier copy of the same
                        // name in the text is not replaced.
                        val index = sb.indexOf(span.name, copySpan.start)
                        if (index != -1) {
                            // Example: "Bob" shown as "Robert" adds 3 to this copy's end and to
                            // shift, so a later mention at 12..15 is placed at 15..18. If the name
                            // is not found, nothing is replaced and shift stays the same.
                            sb.replace(index, index + span.name.length, name)
                            copySpan.end = copySpan.end + (name.length - span.name.length)
                            shift += name.length - span.name.length
                        }
                        uidList.add(span.uid)
                    } else {
                        // Other span types are added with their original offsets, without the
                        // shift.
                        copySpans.add(span)
                    }
                }
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = DataBindingSpanHelper.applySpans(sb.toString(), *copySpans.toTypedArray())
                // The callback renders again from the unchanged content.text and the original span
                // offsets, so repeated calls do not add to the offsets.
                textView.setOnUserNoteNameChangeCallback(uidList) {
                    setMsgText(content)
                }
            }
        }

        fun update(message: ChatMessage) {
            this.message = message
            // For non-text content the stored message is still replaced, but no view is updated.
            val textContent = message.content as? TextMsgContent ?: return
            // 消息文本
            setMsgText(textContent)
            val sendUid = message.sendUid
            val textUserInfo = this.message?.textUserInfo
            val textUserInfo1 = textUserInfo?.userInfo
            // 消息文本对应的用户信息
            if (textUserInfo1 == null) {
                memberInfoLister.getMemberInfo(sendUid) { updateMemberInfo(it) }
            } else {
                updateMemberInfo(textUserInfo1)
            }

            // 消息文本对应的房间内用户信息
            var memberBubbleShown = false
            memberInfoLister.getRoomMemberInfo(sendUid) { memberInfo ->
                updateMemberLevel(memberInfo)
                // A member bubble is used only when the member's switch is on and the level config
                // has a URL.
                val memberBubbleUrl = if (memberInfo != null && memberInfo.isMemberBubbleSwitch) {
                    LevelModule.getMemberLevelConfig(memberInfo.level)?.roomMemberBubbleUrl
                } else {
                    null
                }
                if (memberBubbleUrl.isNullOrEmpty()) {
                    // The text color is set in both branches because the holder's previous color
                    // would otherwise carry over.
                    binding.msg.setTextColor(getColorByRes(R.color.white))
                    val textUserInfo = message.textUserInfo
                    if (textUserInfo == null) {
                        memberInfoLister.getMsgBubbleUrl(sendUid) { bubbleUrl ->
                            setMsgBubbleBg(binding.clBg, fragment, bubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                        }
                    } else {
                        setMsgBubbleBg(binding.clBg, fragment, textUserInfo.mesBubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                    }
                } else {
                    // 自定义聊天气泡颜色
                    binding.msg.setTextColor(getColorByRes(R.color.color_FFFFE08C))
                    // This flag only stops the later bubble code if this callback has already run
                    // by then. If it runs later, its bubble replaces the one set below.
                    memberBubbleShown = true
                    setMsgBubbleBg(binding.clBg, fragment, memberBubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                }
            }

            // 聊天气泡
            val bubbleUserInfo = this.message?.textUserInfo
            // This sets the bubble again, apart from the member-info callback above, unless a
            // member bubble has already been shown.
            if (bubbleUserInfo == null) {
                // If the member bubble was not shown when this callback fires, the ordinary bubble
                // is applied, falling back to the default text background resource.
                memberInfoLister.getMsgBubbleUrl(sendUid) { bubbleUrl ->
                    if (!memberBubbleShown) {
                        setMsgBubbleBg(binding.clBg, fragment, bubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
                    }
                }
            } else if (!memberBubbleShown) {
                setMsgBubbleBg(binding.clBg, fragment, bubbleUserInfo.mesBubbleUrl, com.lanlatix.weparty.room.R.drawable.room_chat_text_bg)
            }
            // The role is read at once, not through a callback.
            binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(sendUid))

            // The gift button shows only on the current user's own messages that carry say-hi gifts.
            // Only the first entry is used.
            if (message.sendUid == ProfileModule.currentUid && !textContent.sayHiGifts.isNullOrEmpty()) {
                binding.ivSendGift.setVisible()
                // Only the first say-hi gift is captured, and the click listener sends that gift.
                val giveLuckGift = textContent.sayHiGifts?.firstOrNull()
                binding.ivSendGift.setImageUrl(giveLuckGift?.giftIconUrl)
                binding.ivSendGift.setOnClickListener {
                    giveLuckGift?.let { l.sendSayHiGift(it) }
                }
            } else {
                // Hidden in every other case, so a recycled row does not show a gift button from
                // an earlier message.
                binding.ivSendGift.setGone()
            }
        }
    }
}
