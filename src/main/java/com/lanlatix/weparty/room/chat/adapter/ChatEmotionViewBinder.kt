/*
 * Renders room-chat rows for emotion messages: a sender header, an emotion area with a bubble
 * background, an animated effect, and optional lucky-number and plus icons. The binder ties effect
 * playback to the window: attach calls refreshEffect, and detach clears effectPlaying and releases
 * the effect view. Each ViewHolder keeps the bound message, which click handlers, async callbacks
 * and refreshEffect all read. bind fills in the header, bubble and sizes, then calls
 * refreshEffect. For custom emotions refreshEffect plays packageUrl directly; for built-in ones it
 * first resolves an effect path in a coroutine, and then playEffect enqueues an EmotionEffectSpec.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import activity.findBaseActivity
import activity.intToInt
import activity.setGone as gone
import activity.setVisible as visible
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.effect.listener.EffectListener
import app.member.callback.MemberDataCallback
import app.room.binding.ChatEmotionItemBinding
import app.room.callback.ChatActionListener
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.LuckyNumberEmotion
import com.lanlatix.weparty.room.emotion.effect.EmotionEffectSpec
import com.lanlatix.weparty.room.member.listener.PlusIconClickListener
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import com.lanlatix.weparty.util.MediaPreviewUtil
import kotlinx.coroutines.launch
import app.level.dashboard.RoomMemberInfo
import view.scope.getOrCreateViewScope

class ChatEmotionViewBinder(
    val messageOpListener: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks,
    val plusIc: PlusIconClickListener,
    val fragment: Fragment,
) : BubbleItemViewBinder<ChatMessage, ChatEmotionViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatEmotionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    /**
     * Attach restarts the effect for the bound message, and the effectPlaying guard in playEffect
     * stops this from stacking on a playback that bind already started.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.refreshEffect()
    }

    /**
     * effectPlaying is cleared before the release so that the next attach or bind can play again;
     * otherwise playEffect would keep returning early for this holder.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.effectPlaying = false
        holder.stopEffect()
    }

    inner class ViewHolder(binding: ChatEmotionItemBinding) : BindingViewHolder<ChatEmotionItemBinding>(binding) {
        /**
         * bind sets this before anything else, and click handlers, refreshEffect and the async
         * member lookup read it at run time.
         */
        var message: ChatMessage? = null
        /**
         * playEffect checks this so that one message's effect is enqueued once, until bind or
         * detach resets it.
         */
        var effectPlaying: Boolean = false

        init {
            // Listeners are attached once per holder and look up the current message when the
            // click happens, so they follow the holder through recycling.
            binding.memberInfoView.setAvatarClick {
                val content = message?.content as? EmotionMsgContent ?: return@setAvatarClick
                messageOpListener.onAvatarClick(content.sendEmotionNotify.fromUid)
            }
            // A long press opens the message operation popup only for custom emotions; for
            // anything else it returns false, so the press is not consumed.
            binding.clEmotionArea.setOnLongClickListener popop@{ view ->
                val msg = message ?: return@popop false
                val content = msg.content as? EmotionMsgContent ?: return@popop false
                val info = content.sendEmotionNotify?.emotionInfo ?: return@popop false
                if (!info.isCustomEmotion) return@popop false
                messageOpListener.popupMessageOpWindow(view, msg)
                true
            }
            // Tapping a custom emotion previews its packageUrl as a zoomable GIF owned by the
            // message sender; taps on built-in emotions, and taps with no activity found, do
            // nothing.
            binding.clEmotionArea.setOnClickListener {
                val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                val msg = message ?: return@setOnClickListener
                val content = msg.content as? EmotionMsgContent ?: return@setOnClickListener
                val info = content.sendEmotionNotify?.emotionInfo ?: return@setOnClickListener
                if (!info.isCustomEmotion) return@setOnClickListener
                MediaPreviewUtil.openImagePreview(
                    activity,
                    arrayListOf(
                        ImageItem(
                            url = info.packageUrl,
                            zoomGif = true
                        )
                    ),
                    ownerUid = msg.sendUid
                )
            }
        }

        private fun applyAvatarFrame(info: RoomMemberInfo?) {
            binding.memberInfoView.setRoomMember(info)
        }

        fun stopEffect() {
            binding.emotionEffectView.release()
        }

        fun refreshEffect() {
            val content = message?.content as? EmotionMsgContent ?: return
            val info = content.sendEmotionNotify.emotionInfo
            if (info.isCustomEmotion) {
                playEffect(content, info.packageUrl)
            } else {
                // Built-in emotions resolve their effect file asynchronously.
                binding.root.getOrCreateViewScope().launch {
                    // A null path ends the coroutine without calling playEffect, so effectPlaying
                    // stays false and a later attach can try again.
                    val path = EmotionModule.getEmotionEffectPath(content.sendEmotionNotify) ?: return@launch
                    playEffect(content, path)
                }
            }
        }

        fun playEffect(content: EmotionMsgContent, path: String?) {
            if (effectPlaying) return
            effectPlaying = true
            // Any effect still loaded in the view is released before the new spec is enqueued.
            binding.emotionEffectView.release()
            // When resultIndex is nonzero, autoCleanup comes from content.enabled, and null counts
            // as false.
            if (content.sendEmotionNotify.resultIndex != 0) {
                val spec = EmotionEffectSpec(
                    path = path.orEmpty(),
                    emotionNotify = content.sendEmotionNotify,
                    loop = -1,
                    avatarMask = false,
                    autoCleanup = content.enabled ?: false,
                    playListener = object : EffectListener {
                        override fun onComplete() {}

                        override fun onError(errorCode: Int) {}

                        // After the effect reports an infinite loop, the content is marked
                        // enabled, so any later playback of this same message builds its spec with
                        // autoCleanup true.
                        override fun onInfiniteLoop() {
                            super.onInfiniteLoop()
                            content.enabled = true
                        }
                    }
                )
                binding.emotionEffectView.enqueue(spec)
            } else {
                // When resultIndex is 0, autoCleanup is off; custom emotions get 99.intToInt() for
                // both width and height, and built-in ones pass null for both.
                val spec = EmotionEffectSpec(
                    path = path.orEmpty(),
                    emotionNotify = content.sendEmotionNotify,
                    loop = -1,
                    avatarMask = false,
                    autoCleanup = false,
                    width = if (content.sendEmotionNotify.emotionInfo.isCustomEmotion) 99.intToInt() else null,
                    height = if (content.sendEmotionNotify.emotionInfo.isCustomEmotion) 99.intToInt() else null
                )
                binding.emotionEffectView.enqueue(spec)
            }
        }

        fun bind(item: ChatMessage) {
            // The message is stored first, so the staleness check in the async lookup below can
            // compare against it, and an early return still leaves the holder pointing at this
            // item.
            message = item
            val content = item.content as? EmotionMsgContent ?: return
            val sendUid = content.sendEmotionNotify.fromUid
            val info = item.textUserInfo
            val meInfo = content.sendEmotionNotify.userInfo
            val hasLuckNumber = content.sendEmotionNotify.shown

            // The sender header takes the notify's own userInfo first, then item.textUserInfo, and
            // fetches by fromUid only when both are absent.
            if (meInfo != null) {
                updateMemberInfo(meInfo, hasLuckNumber)
            } else if (info == null) {
                memberInfoLister.getMemberInfo(sendUid) {
                    // The result is dropped if the holder was rebound to another message before
                    // the lookup returned.
                    if (message !== item) return@getMemberInfo
                    updateMemberInfo(it, hasLuckNumber)
                }
            } else {
                updateMemberInfo(info.userInfo, hasLuckNumber)
            }

            memberInfoLister.getRoomMemberInfo(sendUid) { roomUserInfo ->
                applyAvatarFrame(roomUserInfo)
                // Padding is set to zero before the background is chosen. Custom emotions get an
                // empty bubble URL with no fallback drawable, and the callback stops there.
                binding.clEmotionArea.setPadding(0, 0, 0, 0)
                if (content.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                    setMsgBubbleBg(binding.clEmotionArea, fragment, "", null)
                    return@getRoomMemberInfo
                }

                // The level bubble is used only when isMemberBubbleSwitch is exactly true and the
                // member's level config has a roomMemberBubbleUrl; a switch that is null or false
                // gives a null bgUrl.
                val bgUrl = roomUserInfo?.takeIf { it.isMemberBubbleSwitch == true }?.let {
                    LevelModule.getMemberLevelConfig(it.level)?.roomMemberBubbleUrl
                }
                // If there is no level bubble, the sender's own bubble URL is used: from
                // textUserInfo when present, otherwise fetched by uid. In every branch
                // room_chat_text_bg is the fallback drawable.
                if (!bgUrl.isNullOrEmpty()) {
                    setMsgBubbleBg(binding.clEmotionArea, fragment, bgUrl, R.drawable.room_chat_text_bg)
                } else {
                    val userInfo = item.textUserInfo
                    if (userInfo == null) {
                        memberInfoLister.getMsgBubbleUrl(sendUid) {
                            setMsgBubbleBg(binding.clEmotionArea, fragment, it, R.drawable.room_chat_text_bg)
                        }
                    } else {
                        setMsgBubbleBg(binding.clEmotionArea, fragment, userInfo.mesBubbleUrl, R.drawable.room_chat_text_bg)
                    }
                }
            }
            binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(sendUid))

            effectPlaying = false
            // Both branches set each size and visibility they touch, because a recycled holder
            // still carries the previous row's values.
            if (content.sendEmotionNotify.shown) {
                // Lucky-number sizes: Emotion1_10 and Emotion1_99 are 60 by 40, Emotion1_999 is a
                // wider 82 by 40, and any other shown emotion is 45 by 45, each passed through
                // intToInt.
                if (content.sendEmotionNotify.emotionInfo.id == LuckyNumberEmotion.Emotion1_10.emotionId
                    || content.sendEmotionNotify.emotionInfo.id == LuckyNumberEmotion.Emotion1_99.emotionId) {
                    binding.emotionEffectView.layoutParams.apply {
                        width = 60.intToInt()
                        height = 40.intToInt()
                    }
                } else if (content.sendEmotionNotify.emotionInfo.id == LuckyNumberEmotion.Emotion1_999.emotionId) {
                    binding.emotionEffectView.layoutParams.apply {
                        width = 82.intToInt()
                        height = 40.intToInt()
                    }
                } else {
                    binding.emotionEffectView.layoutParams.apply {
                        height = 45.intToInt()
                        width = 45.intToInt()
                    }
                }

                // The lucky-number icon shows the emotion's iconUrl, only for the three
                // LuckyNumberEmotion ids.
                if (content.sendEmotionNotify.emotionInfo.id == LuckyNumberEmotion.Emotion1_10.emotionId
                    || content.sendEmotionNotify.emotionInfo.id == LuckyNumberEmotion.Emotion1_99.emotionId
                    || content.sendEmotionNotify.emotionInfo.id == LuckyNumberEmotion.Emotion1_999.emotionId) {
                    binding.luckNumberIc.visible()
                    binding.luckNumberIc.setImageUrl(content.sendEmotionNotify.emotionInfo.iconUrl)
                } else {
                    binding.luckNumberIc.gone()
                }
                // The plus click passes the emotion id. The listener is always set, but the button
                // is visible only when sent is true.
                binding.plusIv.setOnClickListener {
                    plusIc.plusIcClick(content.sendEmotionNotify.emotionInfo.id)
                }
                if (content.sendEmotionNotify.sent) {
                    binding.plusIv.visible()
                } else {
                    binding.plusIv.gone()
                }
            } else {
                // When shown is false, both icons are hidden; custom emotions wrap content in both
                // dimensions and built-in ones get a fixed 72 by 72.
                binding.luckNumberIc.gone()
                binding.plusIv.gone()
                binding.emotionEffectView.layoutParams.apply {
                    if (content.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        width = 72.intToInt()
                    }

                    if (!content.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                        height = 72.intToInt()
                    } else {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }


            // The flag is cleared right before refreshEffect, so a flag left over from this
            // holder's previous message cannot block the new one.
            effectPlaying = false
            refreshEffect()
        }

        fun updateMemberInfo(memberInfo: UserInfo?, hasLuckNumber: Boolean) {
            // A null memberInfo clears the header and requests no marks or medals.
            binding.memberInfoView.setUserInfo(memberInfo)
            memberInfo?.let {
                // Marks are fetched by uid and tagIds and applied whenever the callback returns.
                medalListener.getUserProfileMarkList(it.uid, it.tagIds) {
                    binding.memberInfoView.setMarks(it)
                }
            }
            memberInfo?.let {
                medalListener.getMedalList(it) {
                    // At most three medals are shown, taken with safeSubList(0, 3); an empty or
                    // null list clears them.
                    if (!it.isNullOrEmpty()) {
                        binding.memberInfoView.setMedals(it.safeSubList(0, 3))
                    } else {
                        binding.memberInfoView.setMedals(null)
                    }
                }
            } ?: binding.memberInfoView.setMedals(null)
        }
    }
}
