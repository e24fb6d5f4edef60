/*
 * Renders a chat message carrying an emotion result as a list row. The row shows the sender's
 * profile, level, bubble background and the result images. onBindViewHolder passes each message to
 * ViewHolder.update. update fills in the profile, then asks for room member info, which picks the
 * bubble background, then asks the emotion downloader for the result image paths. The holder's
 * current message is the only state its callbacks share. Most of these callbacks compare it by
 * identity before touching views, so results for a message the holder no longer shows are dropped.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chat.message.ChatMessage
import app.chat.message.EmotionResultContent
import app.common.data.Result2
import app.level.dashboard.RoomMemberInfo
import app.member.callback.MemberDataCallback
import app.room.binding.EmotionResultBinding
import app.room.callback.ChatActionListener
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.emotion.data.EmotionType
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import emotion.api2.EmotionDownloader

class EmotionResultViewBinder(
    val l: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val emotionListener: EmotionDownloader,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks,
    val fragment: Fragment
): BubbleItemViewBinder<ChatMessage, EmotionResultViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: EmotionResultBinding) : BindingViewHolder<EmotionResultBinding>(binding) {

        /**
         * The message now bound to this holder. The avatar click reads it, and async callbacks
         * compare against it to detect that the holder was rebound.
         */
        private var message: ChatMessage? = null

        init {
            // Set once per holder. Because it reads message when clicked, it always reports the
            // latest bound sender.
            binding.memberInfoView.setAvatarClick { message?.let { l.onAvatarClick(it.sendUid) } }
        }

        fun update(message: ChatMessage) {
            this.message = message

            // For content that is not an emotion result, only the stored message changes. The
            // views keep whatever the previous binding left.
            val content = message.content as? EmotionResultContent ?: return
            val userInfo = message.textUserInfo?.userInfo
            val uid = message.sendUid
            if (userInfo == null) {
                memberInfoLister.getMemberInfo(uid) { userInfo ->
                    bindUserInfo(userInfo)
                }
            } else {
                bindUserInfo(userInfo)
            }
            memberInfoLister.getRoomMemberInfo(uid) { roomMemberInfo ->
                if (this@ViewHolder.message !== message) return@getRoomMemberInfo
                bindMemberLevel(roomMemberInfo)

                // The level bubble is used only when the member bubble switch is on. With the
                // switch on and a configured URL, the level bubble is drawn with the
                // room_chat_text_bg fallback. With no URL, the message's own bubble is used with
                // the room_chat_msg_bg fallback.
                val bubble = if (roomMemberInfo?.isMemberBubbleSwitch == true) LevelModule.getMemberLevelConfig(roomMemberInfo.level)?.roomMemberBubbleUrl else null
                if (bubble.isNullOrEmpty()) {
                    // After the identity check this is the same message passed to update. Its
                    // textUserInfo decides whether the bubble URL must be fetched.
                    val textUserInfo = this@ViewHolder.message?.textUserInfo
                    if (textUserInfo == null) {
                        memberInfoLister.getMsgBubbleUrl(uid) { bubble ->
                            if (this@ViewHolder.message !== message) return@getMsgBubbleUrl
                            setMsgBubbleBg(binding.emotionResult, fragment, bubble, R.drawable.room_chat_msg_bg)
                        }
                    } else {
                        setMsgBubbleBg(binding.emotionResult, fragment, textUserInfo.mesBubbleUrl, R.drawable.room_chat_msg_bg)
                    }
                } else {
                    setMsgBubbleBg(binding.emotionResult, fragment, bubble, R.drawable.room_chat_text_bg)
                }
            }

            binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(uid))

            // Resets the row to its loading state before the async fetch, so a recycled holder
            // never shows the previous result. If the fetch fails or returns no paths, the loading
            // view stays visible.
            binding.emotionLoadingView.visibility = View.VISIBLE
            binding.slotMachineResult.visibility = View.GONE
            binding.ivNormalEmotionResult.visibility = View.GONE
            emotionListener.getAndDownloadEmotionResultPath(
                content.emotionType,
                content.emotionId,
                content.randomValue
            ) { rlt ->
                if (this@ViewHolder.message !== message) return@getAndDownloadEmotionResultPath
                if (rlt is Result2.Success) {
                    val list = rlt.data
                    if (list.isNotEmpty()) {
                        // A slot machine result needs three image paths. Every other type shows
                        // only the first path.
                        if (content.emotionType == EmotionType.SLOT_MACHINE.value) {
                            // 老虎机
                            showTripleImages(list)
                        } else {
                            // 其他表情
                            showSingleImage(list[0])
                        }
                    }
                }
            }
        }

        private fun showSingleImage(url: String) {
            binding.emotionLoadingView.visibility = View.GONE
            binding.ivNormalEmotionResult.visibility = View.VISIBLE
            binding.ivNormalEmotionResult.setImageURI(Uri.parse(url))
        }

        /**
         * 展示老虎机
         */
        private fun showTripleImages(list: List<String>) {
            // With fewer than three paths nothing changes, and the loading view stays on screen.
            if (list.size < 3) return
            binding.slotMachineResult.visibility = View.VISIBLE
            binding.emotionLoadingView.visibility = View.GONE

            val emotionList = list
            binding.ivResult1.setImageURI(Uri.parse(emotionList[0]))
            binding.ivResult2.setImageURI(Uri.parse(emotionList[1]))
            binding.ivResult3.setImageURI(Uri.parse(emotionList[2]))
        }

        /**
         * With null user info, the medals are cleared. Marks and medals come back through separate
         * callbacks, each updating its own part of the member view.
         */
        private fun bindUserInfo(userInfo: UserInfo?) {
            binding.memberInfoView.setUserInfo(userInfo)
            if (userInfo != null) {
                medalListener.getUserProfileMarkList(userInfo.uid, userInfo.tagIds) { marks ->
                    binding.memberInfoView.setMarks(marks)
                }
                medalListener.getMedalList(userInfo) { medals  ->
                    if (medals.isNullOrEmpty()) {
                        binding.memberInfoView.setMedals(null)
                    } else {
                        binding.memberInfoView.setMedals(medals.safeSubList(0, 3))
                    }
                }
            } else {
                binding.memberInfoView.setMedals(null)
            }
        }

        private fun bindMemberLevel(info: RoomMemberInfo?) {
            binding.memberInfoView.setRoomMember(info)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = EmotionResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: ChatMessage
    ) {
        // All binding work, including the async requests, happens inside update, once per bind.
        holder.update(item)
    }
}
