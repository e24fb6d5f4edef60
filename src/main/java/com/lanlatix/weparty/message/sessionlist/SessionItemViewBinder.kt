package com.lanlatix.weparty.message.sessionlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.message.model.SessionInfo
import app.util.resource.ResourceUtil
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.message.MessageTimeFormatter
import message.binding.ChatItemBinding
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.widget.skin.getSkinStyleObserveData

class SessionItemViewBinder(
    val activity: Activity?,
    val lifecycleOwner: LifecycleOwner?,
    val listener: SessionActionListener
) : MultiTypeItemBinder<ConversationSession, SessionItemViewBinder.ViewHolder>() {

    interface SessionActionListener {
        fun onPinClicked(session: ConversationSession)
        fun onHiddenClicked(session: ConversationSession)
        fun onDeleteClicked(session: ConversationSession)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ConversationSession) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ChatItemBinding) : BindingViewHolder<ChatItemBinding>(binding) {
        private var item: ConversationSession? = null

        init {
            binding.apply {
                chatItemLayout.setOnClickListener { navigateToSession(it) }
                pinButton.setOnClickListener { handlePinClick(it) }
                hiddenButton.setOnClickListener { handleHiddenClick(it) }
                deleteButton.setOnClickListener { handleDeleteClick(it) }
                lifecycleOwner?.let { owner ->
                    getSkinStyleObserveData().getStyleLiveData().observe(owner) { skinStyle ->
                        // 仅当宿主为主页时才跟随皮肤变化
                        if (activity?.javaClass?.name == Router.getRouteClass("/main")?.name) {
                            dispatchSkinStyle(skinStyle.getStyle(), item)
                        }
                    }
                }
                if (DensityUtil.isTablet()) {
                    root.setCompact(false)
                } else {
                    root.setCompact(true)
                }
            }
        }

        private fun handleDeleteClick(view: View) {
            item?.also {
                listener.onDeleteClicked(it)
            }
        }

        private fun navigateToSession(view: View) {
            view.findBaseActivity()?.let { activity ->
                item?.also { session ->
                    val uid = session.getUid()
                    if (session.isFamilyGroup()) {
                        Router.createRequest(activity, "/group_session_list")
                            .putExtra("extra_from_scene", FromScene.FAMILY_GROUP_CHAT.scene)
                            .navigate()
                    } else {
                        Router.createRequest(activity, "/session_list")
                            .putExtra("extra_to_uid", uid)
                            .putExtra("extra_uid_unread_count", item?.getUnreadCount())
                            .putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
                            .navigate()
                    }
                }
            }
        }

        private fun handlePinClick(view: View) {
            item?.also {
                binding.root.playPinAnimation()
                listener.onPinClicked(it)
            }
        }

        private fun handleHiddenClick(view: View) {
            item?.also {
                listener.onHiddenClicked(it)
            }
        }

        fun dispatchSkinStyle(style: SkinColorStyle?, item: ConversationSession?) {
            when (style) {
                SkinColorStyle.LIGHT, null -> {
                    binding.name.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
                    val giftId = item?.getLastMessage()?.getBody()?.getGiftContent()?.giftId ?: 0L
                    if (giftId > 0) {
                        binding.msgText.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00CAC1))
                    } else {
                        binding.msgText.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    }
                    binding.time.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    binding.chatItemLayout.setBackgroundResource(R.drawable.common_new_item_click_selector)
                }
                SkinColorStyle.DARK -> {
                    binding.name.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                    binding.msgText.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD1D1D1))
                    binding.time.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD1D1D1))
                    binding.chatItemLayout.setBackgroundResource(R.drawable.common_new_item_click_skin_dark_selector)
                }
                else -> {}
            }
        }

        private fun bindUser(info: UserInfo?) {
            info ?: return
            binding.name.setDisplayNameWithColor(info)
            binding.avatar.setImageUrl(info.getUrl())
        }

        fun bindItem(item: ConversationSession) {
            this.item = item

            // 处理消息内容显示
            val lastMessage = item.getLastMessage()
            val giftId = lastMessage?.getBody()?.getGiftContent()?.giftId ?: 0L
            if (giftId > 0) {
                binding.msgText.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00CAC1))
                // 根据消息发送者显示不同的文本
                if (lastMessage?.getSenderUid() == ProfileModule.getCurrentUid()) {
                    binding.msgText.text = ResourceUtil.getString(R.string.message_gift_from_self)
                } else {
                    binding.msgText.text = ResourceUtil.getString(R.string.message_gift_from_others)
                }
                binding.giftMsgIcon.setVisible()
            } else {
                binding.giftMsgIcon.setGone()
                binding.msgText.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                binding.msgText.text = lastMessage?.getBody()?.getDisplayText() ?: ""
            }

            // 处理置顶状态
            if (item.isPinned()) {
                binding.pinButton.text =
                    ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_unpin_capital_first)
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_FFF5F7FA))
            } else {
                binding.pinButton.text =
                    ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_pin_capital_first)
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.transparent))
            }

            // 设置消息时间
            binding.time.text = item.getLastMessage()?.getTimestamp()?.let { timestamp ->
                MessageTimeFormatter.formatMessageTime(timestamp)
            } ?: ""

            // 设置未读数
            val unreadCount = if (item.isFamilyGroup()) {
                item.getGroupUnreadCount(MessageLocalService.groupChatMessageId)
            } else {
                item.getUnreadCount()
            }
            binding.msgNum.setDot(NumDot(unreadCount))

            if (item.isOfficial()) {
                binding.name.setName(ResourceUtil.getString(R.string.app_name))
                binding.avatar.setActualImageResource(com.lanlatix.weparty.message.R.drawable.message_official_ic)
                binding.officialMarkIcon.setVisibility(View.VISIBLE)
                binding.familyLogo.setVisibility(View.GONE)
                binding.pinButton.setGone()
            } else if (item.isFamilyGroup()) {
                val familyInfo = FamilyModule.getFamilyInfo()?.toUserFamilyInfo()
                    ?: item.getFamilyUserInfo()?.getFamilyInfo()
                binding.name.setName(familyInfo?.name)
                binding.name.setMaxEms(6)

                binding.avatar.setImageUrl(familyInfo?.coverUrl)
                binding.officialMarkIcon.setVisibility(View.GONE)
                binding.familyLogo.setVisibility(View.VISIBLE)
                binding.familyLogo.setFamilyInfo(familyInfo)
            } else {
                binding.officialMarkIcon.setVisibility(View.GONE)
                binding.familyLogo.setVisibility(View.GONE)
                binding.name.setName(null)
                binding.avatar.setImageUrl(null)
                bindUser(item.getUserInfo())
            }

            if (item.isOnlineStatusVisible()) {
                binding.customerService.root.setVisible()
                binding.onlineStatus.setVisible()
                binding.onlineStatus.setImageResource(
                    if (item.isOnline()) com.lanlatix.weparty.message.R.drawable.message_session_user_online_ic
                    else com.lanlatix.weparty.message.R.drawable.message_session_user_offline_ic
                )
            } else {
                binding.customerService.root.setGone()
                binding.onlineStatus.setGone()
            }
        }
    }
}
