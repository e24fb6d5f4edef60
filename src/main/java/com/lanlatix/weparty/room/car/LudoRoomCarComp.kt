/*
 * Posts chat messages when users enter the room: an enter notification for every entry, followed
 * by a welcome notice when the owner seat is occupied. onCreate sets up observers for pending
 * entry effects and for welcome-text updates, replays the effect list already held, and fetches
 * the owner's welcome text. Each entry goes through handleNotify to sendEnterMessage, which sends
 * the notification and then posts the notice, fetching it first if needed. roomNotice is the
 * shared state: null means not loaded yet, and an empty string means loaded with nothing to show.
 */
package com.lanlatix.weparty.room.car

import android.text.SpannableStringBuilder
import androidx.lifecycle.Observer
import app.member.callback.MemberDataCallback
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.enter.RoomUserEnterAttr
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.TextMsgContent
import app.span.AtUserDataBindingSpan as AtUserSpan

class LudoRoomCarComp protected constructor() : ViewComponent(null), MemberDataCallback {
    /**
     * The lazy uses no lock, so two threads reading it first at the same time could each create a
     * view.
     */
    val enterEffectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        EnterEffectModule.createEffectView(viewModelStoreOwner)
    }
    /**
     * Activity-scoped models are shared with other components of the activity, while viewModels
     * ones belong to this component.
     */
    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by activityViewModels { RoomViewModelFactory() }
    val roomAttrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val roomSeatViewModel: RoomSeatViewModel by viewModels { RoomViewModelFactory() }
    private var roomNotice: String? = null

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
        loadNotice()
    }

    fun observeViewModels() {
        // For each pending entry, the member record and its profile config are stored before the
        // entry is handled.
        enterEffectViewModel?.observeEffects()?.observePending(viewLifecycleOwner, Observer { notify ->
            notify.roomUserInfo?.userInfo?.let {
                memberViewModel.updateRoomMember(it)
                notify.roomUserInfo?.configInfo?.let { config -> ProfileModule.updateConfig(it.uid, config) }
            }
            handleNotify(notify)
        })
        roomAttrViewModel.welcomeMsgLiveData.observe(viewLifecycleOwner, Observer {
            // Only a welcome text whose first value is the owner's uid replaces the notice.
            RoomModule.getOwnerUid()?.let { ownerUid ->
                if (it != null && it.first == ownerUid) roomNotice = it.second
            }
        })
    }

    private fun loadNotice() {
        // Entries already held are replayed while roomNotice is still null, so each one that
        // passes the checks in sendEnterMessage starts its own welcome-text fetch.
        enterEffectViewModel?.getEffectList()?.forEach { handleNotify(it) }
        roomNotice = null
        // A null result becomes an empty string, which marks the notice as loaded but blank.
        RoomModule.getOwnerUid()?.let { ownerUid ->
            roomAttrViewModel.getWelcomeMsg(ownerUid, false).observe(viewLifecycleOwner, Observer {
                roomNotice = it.orEmpty()
            })
        }
    }

    fun handleNotify(notify: RoomUserEnterAttr) {
        sendEnterMessage(notify)
    }

    private fun sendEnterMessage(notify: RoomUserEnterAttr) {
        chatMessageViewModel.sendMessages(mutableListOf(ChatMessage.create(MessageType.ENTER_NOTIFICATION, EnterNotificationMsgContent(
            notify.userLevel,
            notify.userNick.removeLineBreaks(),
            notify.userImgUrl,
            notify.uid,
            notify.userVipLevel,
            notify.roomUserInfo?.userInfo,
            notify.isShowNewTag,
            notify.isHighPotentialUser,
            notify.isCurrencySeller,
        ))))
        // With an empty owner seat, only the enter notification is sent.
        if (roomSeatViewModel.getJaldeVikInfo(MicIndex.OWNER).isSeatEmpty) return
        // The notice is only shown to the owner or to the user who just entered.
        if (memberViewModel.isCurrentUserOwner() || notify.uid == ProfileModule.getCurrentUid()) {
            // A cached notice is posted directly; otherwise the text is fetched and posted
            // whenever the observed value arrives.
            roomNotice?.let { sendNoticeMessage(notify) } ?: RoomModule.getOwnerUid()?.let { ownerUid ->
                roomAttrViewModel.getWelcomeMsg(ownerUid, false).observe(viewLifecycleOwner, Observer {
                    roomNotice = it.orEmpty()
                    sendNoticeMessage(notify)
                })
            }
        }
    }

    // Posts the room notice as a text message that starts with a span naming the entering user.
    fun sendNoticeMessage(notify: RoomUserEnterAttr) {
        val notice = roomNotice
        // Nothing is sent without notice text or when the current uid is null or 0.
        if (notice.isNullOrEmpty()) return
        val senderUid = memberViewModel.getCurrentUid()
        if (senderUid == null || senderUid == 0L) return
        // The plain text is the mention span's text followed by the notice, and collectSpans reads
        // the spans from the same builder, so the mention stays tied to its range.
        val messageContent = SpannableStringBuilder().run {
            append(DataBindingSpanHelper.toSpannable(AtUserSpan(notify.uid, notify.userNick)))
            append(notice)
            TextMsgContent(toString()).also { it.collectSpans(this) }
        }
        // The message is sent under the current user's uid.
        chatMessageViewModel.sendMessages(mutableListOf(ChatMessage.create(MessageType.TEXT, messageContent).also { it.sendUid = senderUid }))
    }
}
