/*
 * Turns a room-entry event into chat messages. An entry notice is always posted. A welcome line is
 * posted too when the owner seat is occupied and the local user is on a mic or is the one
 * entering. The line is fetched for the room owner through OperationModule and cached in
 * welcomeMsg, which loadWelcomeMsg, refreshCarInfo and cacheWelcomeMsg all write. Fetching and
 * posting run in coroutines from getOrCreateScope, so they may finish after onUserEnter returns.
 */
package com.lanlatix.weparty.room.car.viewmodel

import android.text.SpannableStringBuilder
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.TextMsgContent
import app.common.data.Result2
import app.room.enter.RoomUserEnterAttr
import app.span.AtUserDataBindingSpan as AtUserSpan
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 房间车辆逻辑处理类
 */
class RoomCarViewModel : BaseViewModel() {

    /**
     * Both controllers are resolved from getRoomService() on first use, not at construction, so
     * the room service only has to exist by the first entry event.
     */
    private val seatController by lazy { getRoomService().seatController }
    private val memberController by lazy { getRoomService().memberController }

    fun onUserEnter(notify: RoomUserEnterAttr) {
        sendEnterNotification(notify) //先发进场
        addWelcomeMsgIfEligible(notify) //再发欢迎语
    }

    private fun sendEnterNotification(notify: RoomUserEnterAttr) {
        chatMessageManager.addMessages(
            listOf(
                ChatMessage.create(
                    MessageType.ENTER_NOTIFICATION, EnterNotificationMsgContent(
                        userLevel = notify.userLevel,
                        userNick = notify.userNick.removeLineBreaks(),
                        userImgUrl = notify.userImgUrl,
                        userId = notify.uid,
                        userVipLevel = notify.userVipLevel,
                        member = notify.roomUserInfo?.userInfo,
                        showNewTag = notify.isShowNewTag,
                        highPotential = notify.isHighPotentialUser,
                        currencySeller = notify.isCurrencySeller
                    )
                )
            )
        )
    }

    private fun addWelcomeMsg(notify: RoomUserEnterAttr) {
        getOrCreateScope().launch {
            // The cache has three states: null means not fetched yet, so load and post from the
            // fetch; an empty string means the owner has no line, so nothing is posted and no
            // fetch is made; any other text is posted at once.
            val msg = welcomeMsg //优先使用缓存
            if (msg == null) {
                loadWelcomeMsg(notify.uid, notify.userNick) //拉取欢迎语并缓存后发送
            }
            // In the null branch msg stays null, so this is skipped and the line is posted once,
            // by loadWelcomeMsg.
            if (!msg.isNullOrEmpty()) { //如果有欢迎语
                updateWelcomeMsg(msg, notify.uid, notify.userNick) //有就发无就取
            }
        }
    }

    private fun addWelcomeMsgIfEligible(notify: RoomUserEnterAttr) {
        //车头有人，且自己在麦上或进房的是自己时发欢迎语
        if (!seatController.getJaldeVikInfo(MicIndex.OWNER).isSeatEmpty) {
            if (RoomModule.isSelfOnMic() || notify.uid == ProfileModule.getCurrentUid()) {
                addWelcomeMsg(notify)
            }
        }
    }

    /**
     * Reads the result map under the welcome tag id and takes the first entry of its list; a
     * failed result, a missing key or an empty list gives null.
     */
    private suspend fun getWelcomeMsg(uid: Long): String? {
        return OperationModule.fetchTagNames(
            uid,
            tagIDs = listOf(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value)
        ).let {
            if (it is Result2.Success) {
                (it.data[GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value] as List<*>?)?.firstOrNull() as String?
            } else null
        }
    }

    private var welcomeMsg: String? = null
    /**
     * 获取车头欢迎语
     */
    private fun loadWelcomeMsg(notifyUid: Long? = null, notifyUserNick: String? = null) {
        getOrCreateScope().launch {
            // Clearing first means entries that arrive during the fetch see null and start their
            // own load instead of posting the previous line.
            welcomeMsg = null
            // A null owner uid leaves the cache null, so the next entry retries; a null fetch
            // result is stored as an empty string, which stops later fetches.
            welcomeMsg = RoomModule.getOwnerUid()?.let { getWelcomeMsg(it) ?: "" }
            // refreshCarInfo passes no user, so it only fills the cache.
            if (notifyUid != null && notifyUserNick != null) {
                updateWelcomeMsg(welcomeMsg, notifyUid, notifyUserNick)
            }
        }
    }

    /**
     * Fetches the car seat's welcome line again, as the car comps do when they load.
     */
    fun refreshCarInfo() = loadWelcomeMsg()

    /**
     * Setting null forces the next eligible entry to fetch; an empty string suppresses welcomes
     * until a reload.
     */
    fun cacheWelcomeMsg(msg: String?) {
        welcomeMsg = msg
    }

    /**
     * 发车主UID发送欢迎语
     */
    private fun updateWelcomeMsg(msg: String?, uid: Long, userNick: String) {
        if (!msg.isNullOrEmpty()) {
            getOrCreateScope().launch {
                withContext(Dispatcher.io()) {
                    // Posts only when the owner uid is known and non-zero; that uid becomes
                    // sendUid, so the welcome shows as sent by the owner.
                    memberController.getRoomOwnerUid()?.let {
                        if (it != 0L) {
                            val builder = SpannableStringBuilder()
                            builder.append(
                                DataBindingSpanHelper.toSpannable(
                                    AtUserSpan(
                                        uid,
                                        userNick
                                    )
                                )
                            )
                            // The line is appended right after the mention span with no separator,
                            // and the builder is handed to collectSpans so the mention span goes
                            // into the message with the plain text.
                            builder.append(msg)
                            val text = builder.toString()
                            val msg = TextMsgContent(text).apply { collectSpans(builder) }
                            chatMessageManager.addMessages(listOf(ChatMessage.create(MessageType.TEXT, msg).apply {
                                sendUid = it
                            }))
                        }
                    }
                }
            }
        }
    }
}
