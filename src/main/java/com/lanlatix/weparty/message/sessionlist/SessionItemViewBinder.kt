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
) : MultiTypeItemBinder<SessionInfo, SessionItemViewBinder.ViewHolder>() {

    interface SessionActionListener {
        fun onPinClicked(session: SessionInfo)
        fun onHiddenClicked(session: SessionInfo)
        fun onDeleteClicked(session: SessionInfo)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SessionInfo) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ChatItemBinding) : BindingViewHolder<ChatItemBinding>(binding) {
        private var item: SessionInfo? = null

        init {
            binding.apply {
                layoutChatItem.setOnClickListener { navigateToSession(it) }
                btnPin.setOnClickListener { handlePinClick(it) }
                btnHidden.setOnClickListener { handleHiddenClick(it) }
                btnDelete.setOnClickListener { handleDeleteClick(it) }
                lifecycleOwner?.let { owner ->
                    getSkinStyleObserveData().entities.observe(owner) { skinStyle ->
                        // 仅当宿主为主页时才跟随皮肤变化
                        if (activity?.javaClass?.name == Router.getRouteClass("/main")?.name) {
                            dispatchSkinStyle(skinStyle.colorStyle, item)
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
                    val uid = session.uid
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

        fun dispatchSkinStyle(style: SkinColorStyle?, item: SessionInfo?) {
            when (style) {
                SkinColorStyle.LIGHT, null -> {
                    binding.tvName.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
                    val giftId = item?.latestMessageInfo?.body?.giftContent?.giftId ?: 0L
                    if (giftId > 0) {
                        binding.tvMsg.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00CAC1))
                    } else {
                        binding.tvMsg.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    }
                    binding.tvTime.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    binding.layoutChatItem.setBackgroundResource(R.drawable.common_new_item_click_selector)
                }
                SkinColorStyle.DARK -> {
                    binding.tvName.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                    binding.tvMsg.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD1D1D1))
                    binding.tvTime.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD1D1D1))
                    binding.layoutChatItem.setBackgroundResource(R.drawable.common_new_item_click_skin_dark_selector)
                }
                else -> {}
            }
        }

        private fun bindUser(info: UserInfo?) {
            info ?: return
            binding.tvName.setDisplayNameWithColor(info)
            binding.ivAvatar.setImageUrl(info.url)
        }

        fun bindItem(item: SessionInfo) {
            this.item = item

            // 处理消息内容显示
            val lastMessage = item.latestMessageInfo
            val giftId = lastMessage?.body?.giftContent?.giftId ?: 0L
            if (giftId > 0) {
                binding.tvMsg.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00CAC1))
                // 根据消息发送者显示不同的文本
                if (lastMessage?.senderUid == ProfileModule.getCurrentUid()) {
                    binding.tvMsg.text = ResourceUtil.getString(R.string.message_gift_from_self)
                } else {
                    binding.tvMsg.text = ResourceUtil.getString(R.string.message_gift_from_others)
                }
                binding.ivGiftMsg.setVisible()
            } else {
                binding.ivGiftMsg.setGone()
                binding.tvMsg.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                binding.tvMsg.text = lastMessage?.body?.getDisplayText() ?: ""
            }

            // 处理置顶状态
            if (item.isPinned()) {
                binding.btnPin.text =
                    ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_unpin_capital_first)
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_FFF5F7FA))
            } else {
                binding.btnPin.text =
                    ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_pin_capital_first)
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.transparent))
            }

            // 设置消息时间
            binding.tvTime.text = item.latestMessageInfo?.timestamp?.let { timestamp ->
                MessageTimeFormatter.formatMessageTime(timestamp)
            } ?: ""

            // 设置未读数
            val unreadCount = if (item.isFamilyGroup()) {
                item.getGroupUnreadCount(MessageLocalService.groupChatMessageId)
            } else {
                item.getUnreadCount()
            }
            binding.tvMsgNum.applyDot(NumDot(unreadCount))

            if (item.isOfficial()) {
                binding.tvName.setName(ResourceUtil.getString(R.string.app_name))
                binding.ivAvatar.setActualImageResource(com.lanlatix.weparty.message.R.drawable.message_official_ic)
                binding.ivOfficialMark.setVisibility(View.VISIBLE)
                binding.familyLogoView.setVisibility(View.GONE)
                binding.btnPin.setGone()
            } else if (item.isFamilyGroup()) {
                val familyInfo = FamilyModule.getFamilyInfo()?.toUserFamilyInfo()
                    ?: item.userInfo?.familyInfo
                binding.tvName.setName(familyInfo?.name)
                binding.tvName.setMaxEms(6)

                binding.ivAvatar.setImageUrl(familyInfo?.coverUrl)
                binding.ivOfficialMark.setVisibility(View.GONE)
                binding.familyLogoView.setVisibility(View.VISIBLE)
                binding.familyLogoView.setFamilyInfo(familyInfo)
            } else {
                binding.ivOfficialMark.setVisibility(View.GONE)
                binding.familyLogoView.setVisibility(View.GONE)
                binding.tvName.setName(null)
                binding.ivAvatar.setImageUrl(null)
                bindUser(item.userInfo)
            }

            if (item.isOnlineStatusVisible()) {
                binding.customerService.root.setVisible()
                binding.ivOnlineStatus.setVisible()
                binding.ivOnlineStatus.setImageResource(
                    if (item.isOnline()) com.lanlatix.weparty.message.R.drawable.message_session_user_online_ic
                    else com.lanlatix.weparty.message.R.drawable.message_session_user_offline_ic
                )
            } else {
                binding.customerService.root.setGone()
                binding.ivOnlineStatus.setGone()
            }
        }
    }
}
