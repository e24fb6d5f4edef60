/*
 * Renders a room chat message announcing that a user grabbed a gift treasure: the grabber's member
 * card with role, marks and medals, followed by a reward line with an inline reward image. When
 * the grabber is not the sender, the line also carries a clickable sender nickname.
 * onCreateViewHolder inflates the binding, and onBindViewHolder hands each message to
 * ViewHolder.bind. Listeners are attached once per holder in init and read the latest bound
 * message from a field, so a recycled holder only needs its data rebound.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.intToInt
import app.chat.message.ChatMessage
import app.chat.message.GrabGiftTreasureContent
import app.member.callback.MemberDataCallback
import app.room.callback.ChatActionListener
import app.room.binding.MessageGrabGiftTreasureBinding
import app.span.UrlImageSpan
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks

/**
 * l handles the message popup and avatar clicks; the other three callbacks supply member info,
 * room roles, and marks and medals for the grabber.
 */
class GrabGiftTreasureMessageViewBinder(
    val l: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks,
) : MultiTypeItemBinder<ChatMessage, GrabGiftTreasureMessageViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MessageGrabGiftTreasureBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: MessageGrabGiftTreasureBinding) :
        BindingViewHolder<MessageGrabGiftTreasureBinding>(binding) {

        /**
         * Stays null until the first bind, so a long press on an unbound holder returns false and
         * the event is not consumed.
         */
        private var message: ChatMessage? = null

        init {
            binding.root.setOnLongClickListener {
                message?.let { current ->
                    l.popupMessageOpWindow(binding.msg, current)
                    true
                } ?: false
            }
            binding.memberInfoView.setAvatarClick {
                // The avatar shows the grabber, so the click passes the grabber's uid rather than
                // the sender's; clicks are ignored when the content is another type.
                val content = message?.content as? GrabGiftTreasureContent ?: return@setAvatarClick
                l.onAvatarClick(content.grabRecord.grabUid)
            }
        }

        fun bind(message: ChatMessage) {
            // Stored before the content type check, so the long-press popup still works for a
            // message whose content is not a grab record.
            this.message = message
            val content = message.content as? GrabGiftTreasureContent ?: return
            val senderUserInfo = content.senderUserInfo
            val senderUid = senderUserInfo?.userInfo?.uid ?: 0L
            val grabRecord = content.grabRecord
            val graberUserInfo = content.graberUserInfo?.userInfo
            // Without embedded grabber info, member info for the grabber's uid is fetched and bound
            // when the callback runs.
            if (graberUserInfo == null) {
                memberInfoLister.getMemberInfo(grabRecord.grabUid) {
                    bindUserInfo(it)
                }
            } else {
                bindUserInfo(graberUserInfo)
            }
            // The role is looked up by the grabber's uid in both branches above, independent of
            // where the user info came from.
            binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(grabRecord.grabUid))

            bindGrabText(grabRecord, senderUserInfo?.userInfo)
        }

        private fun bindUserInfo(userInfo: UserInfo?) {
            // A null user still reaches setUserInfo, and the else branch clears the medals.
            binding.memberInfoView.setUserInfo(userInfo)
            if (userInfo != null) {
                // 获取勋章列表
                medalListener.getUserProfileMarkList(userInfo.uid, userInfo.tagIds) { marks ->
                    binding.memberInfoView.setMarks(marks)
                }
                medalListener.getMedalList(userInfo) { list ->
                    if (!list.isNullOrEmpty()) {
                        // A non-empty list is passed through safeSubList(0, 3) before display; a
                        // null or empty list clears the medals instead.
                        binding.memberInfoView.setMedals(list.safeSubList(0, 3))
                    } else {
                        binding.memberInfoView.setMedals(null)
                    }
                }
            } else {
                binding.memberInfoView.setMedals(null)
            }
        }

        fun bindGrabText(grabRecord: PackageGrabRecord, senderUserInfo: UserInfo?) {
            val imgTag = "[rewardImg]"
            // For grabbedValue 10 this gives "[rewardImg] x10"; the tag text is later replaced by
            // the image span.
            val rewardImg = "$imgTag x${grabRecord.grabbedValue}"   // "[rewardImg] x10
            val nickName = senderUserInfo?.name ?: ""
            val nickNameTag = "@${ViewUtils.wrapBidi(nickName)}" // "@nickName"
            // A null sender never counts as self, so it gets the thank variant with an empty
            // nickname, rendered as just "@".
            val isGrabSelf = senderUserInfo != null && senderUserInfo.uid == grabRecord.grabUid
            val rewardText = if (isGrabSelf) {
                ResourceUtil.getString(R.string.room_grab_gift_treasure, rewardImg)
            } else {
                ResourceUtil.getString(R.string.room_grab_gift_treasure_and_thank, rewardImg, nickNameTag)
            }
            val spanableBuilder = SpannableStringBuilder(rewardText)
            // An empty reward URL falls back to a default image address built by the OSS service.
            val imgUrl = grabRecord.rewardImageUrl.ifEmpty {
                App.instance.ossService.getFullUrl("/audit/avatar_default.png")
            }
            val sizePx = intToInt(15)
            val effect = UrlImageSpan.ImageSpanBuilder(imgUrl).size(sizePx, sizePx).build()
            spanableBuilder.setSpanOnText(effect, imgTag)
            // LinkMovementMethod is what routes touches on a TextView to clickable spans, so it is
            // set only when the nickname span exists.
            if (!isGrabSelf) {
                val span =
                    object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_FFFFDC7B) {
                        override fun onClick(widget: View) {
                            // Opens the sender's profile, not the grabber's, and falls back to uid
                            // 0 when the sender info is missing.
                            l.onAvatarClick(senderUserInfo?.uid ?: 0L)
                        }
                    }
                spanableBuilder.setSpanOnText(span, nickNameTag)
                binding.msg.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.msg.text = spanableBuilder
        }
    }
}
