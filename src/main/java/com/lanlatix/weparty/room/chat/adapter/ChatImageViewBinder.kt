/*
 * Binds image chat messages in a multi-type list. It sizes the image view by the image's
 * orientation, loads the image URL and opens a preview on tap. It fills the sender's member info
 * from the message or through a lookup callback, then sets the room role. Each ViewHolder keeps
 * its current message, so the avatar click listener, installed once, reports the sender of
 * whatever message is bound now.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.findBaseActivity
import app.chat.message.ChatMessage
import app.chat.message.ImageMessageContent
import app.member.callback.MemberDataCallback
import app.room.binding.ChatImageItemBinding
import app.room.callback.ChatActionListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import com.lanlatix.weparty.util.MediaPreviewUtil

class ChatImageViewBinder(
    val l: ChatActionListener,
    val memberInfoLister: MemberDataCallback,
    val memberRoomRoleLister: RoomRoleProvider,
    val medalListener: UserProfileCallbacks
) : MultiTypeItemBinder<ChatMessage, ChatImageViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ChatImageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    companion object {
        /**
         * Read from a dimension resource and truncated to Int once, on first use, then shared by
         * every holder.
         */
        val longSide by lazy { ResourceUtil.getDimension2(R.dimen.room_chat_image_view_long_side).toInt() }
    }

    inner class ViewHolder(binding: ChatImageItemBinding) : BindingViewHolder<ChatImageItemBinding>(binding) {
        /**
         * Replaced on every bind; the avatar listener in init reads it at click time.
         */
        private var item: ChatMessage? = null

        init {
            // Before the first update the item is null, so an avatar click does nothing.
            binding.memberInfoView.setAvatarClick {
                item?.let {
                    l.onAvatarClick(it.sendUid)
                }
            }
        }

        fun update(item: ChatMessage) {
            this.item = item
            // The item is stored before this check, so content that is not an image returns with
            // the views still as the previous bind left them.
            val content = item.content as? ImageMessageContent ?: return
            val ivLp = binding.ivChatImg.layoutParams
            // Square images get longSide on both sides; for others the longer side gets longSide
            // and the shorter gets 75% of it. For example, with longSide 200, a 1280x720 image
            // gets 200 wide and 150 high, and a 720x1280 image gets 150 wide and 200 high.
            if (content.imageWidth == content.imageHeight) {
                ivLp.width = longSide
                ivLp.height = longSide
            } else if (content.imageWidth > content.imageHeight) {
                ivLp.width = longSide
                ivLp.height = (longSide * 0.75f).toInt()
            } else {
                ivLp.height = longSide
                ivLp.width = (longSide * 0.75f).toInt()
            }
            binding.ivChatImg.layoutParams = ivLp
            binding.ivChatImg.setImageUrl(content.imageUrl)
            val uid = item.sendUid
            //设置点击查看图片事件
            binding.ivChatImg.setOnClickListener {
                // Ignores the click when no base activity is found from the root view.
                val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                MediaPreviewUtil.openImagePreview(activity, arrayListOf(content.imageUrl), uid = uid)
            }
            //设置用户信息
            val userInfo = this@ViewHolder.item?.textUserInfo?.userInfo
            if (userInfo != null) {
                updateMemberInfo(userInfo)
            } else {
                memberInfoLister.getMemberInfo(uid) {
                    updateMemberInfo(it)
                }
            }
            //房间内身份
            binding.memberInfoView.setRoomRole(memberRoomRoleLister.getMemberRole(uid))
        }

        /**
         * A null userInfo is passed on to the view and clears the medals; the marks are left
         * unchanged.
         */
        private fun updateMemberInfo(userInfo: UserInfo?) {
            binding.memberInfoView.setUserInfo(userInfo)
            userInfo?.let {
                //设置用户标签
                medalListener.getUserProfileMarkList(it.uid, it.tagIds) { markList ->
                    binding.memberInfoView.setMarks(markList)
                }
            }
            userInfo?.let {
                //设置勋章
                medalListener.getMedalList(it) { medalList ->
                    if (!medalList.isNullOrEmpty()) {
                        // A non-empty medal list is cut with safeSubList(0, 3), so the view gets
                        // at most the first three medals.
                        val list = medalList.safeSubList(0, 3)
                        binding.memberInfoView.setMedals(list)
                    } else {
                        binding.memberInfoView.setMedals(null)
                    }
                }
            } ?: kotlin.run {
                binding.memberInfoView.setMedals(null)
            }
        }
    }
}
