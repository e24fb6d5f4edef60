/*
 * Turns room-entry events into a car entrance animation, an entry line in chat and, when
 * applicable, a welcome text that mentions the newcomer. On create it first subscribes to live
 * entry effects and to welcome-message updates, then replays the entries already held by the
 * entry-effect view model and fetches the room owner's welcome message. Every entry, live or
 * replayed, goes through dispatchEnterNotify to handleEnterNotify. The carNotice field holds the
 * owner's welcome text: null means it has not been loaded yet, an empty string means there is
 * none, and it is filled by the fetch or by the welcome-message LiveData.
 */
package com.lanlatix.weparty.room.car

import android.text.SpannableStringBuilder
import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.TextMsgContent
import app.common.data.LazyUtils
import app.effect.car.CarEffectConfig
import app.member.callback.MemberDataCallback
import app.room.enter.RoomUserEnterAttr
import app.span.AtUserDataBindingSpan as AtUserSpan
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.entereffect.data.CarBannerType
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal class MicaGrabRoomCarComp(
    lifecycleOwner: LifecycleOwner,
    private val carEffectView: EffectView,
) : ViewComponent(lifecycleOwner), MemberDataCallback {

    /**
     * Nullable result, so every use goes through safe calls and does nothing when no entry-effect
     * view model exists.
     */
    private val enterEffectViewModel by LazyUtils.lazyUnsynchronized { EnterEffectModule.createEffectView(viewModelStoreOwner) }

    /**
     * Uses the fragment's store when the component lives in a fragment, otherwise the host
     * activity's, so it shares the instance with other components in the same owner.
     */
    private val chatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { fragment?.viewModelStore ?: hostActivity!!.viewModelStore },
        { RoomViewModelFactory() })

    private val memberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { fragment?.viewModelStore ?: hostActivity!!.viewModelStore },
        { RoomViewModelFactory() })
    /**
     * Always scoped to the host activity, so room attributes and seats are shared across all
     * fragments of the room.
     */
    private val roomAttrViewModel by createViewModelLazy(
        RoomAttrViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() })
    private val roomSeatViewModel by createViewModelLazy(
        RoomSeatViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() })

    private var carNotice: String? = null

    /**
     * 处理进场通知
     */
    private fun handleEnterNotify(enterAttr: RoomUserEnterAttr) {
        val levelIconUrl = LevelModule.getLevelIcon(enterAttr.userVipLevel.toInt())?.iconUrl
        // The animation is queued only when the entrant's VIP level maps to an icon whose URL is a
        // well-formed web URL; the entry chat line below is sent either way.
        if (!levelIconUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(levelIconUrl).matches()) {
            carEffectView.enqueue(
                CarEffectConfig(
                    path = "",
                    userEnterAttr = enterAttr,
                    animType = null,
                    dismissible = true,
                    muted = true,
                    bannerType = CarBannerType.Normal,
                )
            )
        }

        // 进场消息
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.ENTER_NOTIFICATION,
                    EnterNotificationMsgContent(
                        userLevel = enterAttr.userLevel,
                        userNick = enterAttr.userNick.removeLineBreaks(),
                        userImgUrl = enterAttr.userImgUrl,
                        userId = enterAttr.uid,
                        userVipLevel = enterAttr.userVipLevel,
                        member = enterAttr.roomUserInfo?.userInfo,
                        showNewTag = enterAttr.isShowNewTag,
                        highPotential = enterAttr.isHighPotentialUser,
                        currencySeller = enterAttr.isCurrencySeller,
                    )
                )
            )
        )
        // With the owner seat empty, no welcome text is sent, although the animation and entry
        // line above have already gone out.
        if (roomSeatViewModel.getJaldeVikInfo(MicIndex.OWNER).isSeatEmpty) return
        // The welcome is posted only on the owner's device, or on the entrant's own device when
        // the entrant is the current user.
        if (memberViewModel.isCurrentUserOwner() || enterAttr.uid == ProfileModule.getCurrentUid()) {
            // The first qualifying entry before the text is loaded fetches it and sends once the
            // reply arrives; later entries reuse the cached value.
            if (carNotice == null) {
                RoomModule.getOwnerUid()?.also { ownerUid ->
                    roomAttrViewModel.getWelcomeMsg(ownerUid, false).observe(viewLifecycleOwner, Observer { notice ->
                        carNotice = notice.orEmpty()
                        // 发送房间欢迎语
                        sendNoticeMessage(enterAttr)
                    })
                }
            } else {
                sendNoticeMessage(enterAttr)
            }

        }
    }

    /**
     * 以@进场用户的文本消息发送房间欢迎语
     */
    private fun sendNoticeMessage(enterAttr: RoomUserEnterAttr) {
        // An empty cached value means the owner set no welcome text, so nothing is sent.
        if (carNotice.isNullOrEmpty()) return
        val currentUid = memberViewModel.getCurrentUid() ?: return
        // A current uid of 0 is treated like a missing uid and stops the send.
        if (currentUid == 0L) return
        SpannableStringBuilder().apply {
            // The mention span comes first, so the text reads as the entrant's nickname mention
            // followed directly by the welcome text.
            append(DataBindingSpanHelper.toSpannable(AtUserSpan(enterAttr.uid, enterAttr.userNick)))
            append("$carNotice")
        }.also {
            val textMsgContent = TextMsgContent(it.toString())
            // The plain string loses the span, so the span data is copied into the content
            // separately to keep the mention intact.
            textMsgContent.collectSpans(it)
            chatMessageViewModel.sendMessages(
                mutableListOf(
                    ChatMessage.create(MessageType.TEXT, textMsgContent).apply {
                        // Marks the current user as the sender of the welcome text.
                        sendUid = currentUid
                    })
            )
        }
    }

    /**
     * 分派进场通知
     */
    private fun dispatchEnterNotify(enterAttr: RoomUserEnterAttr) {
        handleEnterNotify(enterAttr)
    }

    /**
     * 加载通知历史
     */
    private fun loadNoticeHistory() {
        enterEffectViewModel?.getEffectList()?.forEach { enterAttr ->
            dispatchEnterNotify(enterAttr)
        }
        // Cleared after the replay, so the next entry that needs the text fetches it again if this
        // request has not answered yet.
        carNotice = null
        // 获取房间欢迎语
        RoomModule.getOwnerUid()?.also { ownerUid ->
            roomAttrViewModel.getWelcomeMsg(ownerUid, false).observe(viewLifecycleOwner, Observer { notice ->
                carNotice = notice.orEmpty()
            })
        }

    }

    /**
     * 订阅事件
     */
    private fun observeViewModels() {
        enterEffectViewModel?.observeEffects()?.observePending(viewLifecycleOwner, Observer { effectAttr ->
            // 更新进场用户的成员信息与配置
            effectAttr.roomUserInfo?.userInfo?.also { userInfo ->
                memberViewModel.updateRoomMember(userInfo)
                // Config is only updated when member info is also present, keyed by that member's
                // uid.
                effectAttr.roomUserInfo?.configInfo?.also { configInfo ->
                    ProfileModule.updateConfig(userInfo.uid, configInfo)
                }
            }
            dispatchEnterNotify(effectAttr)
        })
        roomAttrViewModel.welcomeMsgLiveData.observe(viewLifecycleOwner, Observer { pair ->
            val ownerUid = RoomModule.getOwnerUid() ?: return@Observer
            // Updates for any other uid are ignored, so only the current owner's welcome text is
            // cached.
            if (pair?.first == ownerUid) {
                carNotice = pair.second
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribing before replaying history means live updates start being received before the
        // stored entries are dispatched.
        observeViewModels()
        loadNoticeHistory()
    }
}
