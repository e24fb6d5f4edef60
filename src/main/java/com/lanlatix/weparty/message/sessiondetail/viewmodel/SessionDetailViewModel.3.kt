package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message.model.MessageItem
import app.message.model.SessionInfo
import model.isOfficialImSession
import app.room.listener.SessionListener
import com.lanlatix.frame.base.Rlt
import app.level.config.SVipConfig
import app.log.Logger3
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.datasource.remote.GroupStatusApi
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.datasource.toMessageItem
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.viewmodel.LocalAndNewMessages
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import java.util.TreeMap
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {
    private val messageSocketService: GroupStatusApi by lazy { GroupStatusApi() }


    /**
     * 消息数据列表
     */
    private val _messagesWithFlagData: LiveData<Pair<List<MessageItem>, Boolean>> = MutableLiveData()

    /**
     * 消息数据列表
     */
    private val _messagesLiveData: LiveData<List<MessageItem>> = MutableLiveData()

    /**
     * 最新消息列表
     */
    private val _newMessagesLiveData: LiveData<List<MessageItem>> = MutableLiveData()

    /** 消息列表使用的会话 key */
    private var sessionKey: String = ""

    /** 消息列表缓存, Key 由 buildMessageKey 生成 */
    private val messageCache = TreeMap<String, MessageItem>()

    /** Key 由 buildMessageKey 生成 */
    private val pendingMessages: TreeMap<String, MessageItem> = TreeMap()
    private var sessionId: Long = 0

    /**
     * 拉取消息列表
     */
    override fun loadGroupLocalAndNewMessages(): LiveData<LocalAndNewMessages> {
        val liveData = SingleLiveData<LocalAndNewMessages>()
        launch {
            // If the session is not found, an empty SessionInfo is used, so lastMessage is null
            // and the local load starts from seqId 0 and official1V1MsgId 0.
            val sessionInfo = getMessageManager().getSessionByUid(sessionId) ?: SessionInfo("", emptyList(), 0, 0)
            val lastMessage = sessionInfo.lastMessage
            //  本地消息
            val localMessages = loadLocalMessages(sessionInfo.sessionKey, lastMessage?.seqId ?: 0, lastMessage?.official1V1MsgId ?: 0)
            Logger3.info("tag_message_detail", "loadLocalGroupMessages, sessionInfo:$sessionInfo, localMessages:$localMessages")
            val localMessageItems = localMessages.map { it.toMessageItem() }
            for (localMessage in localMessageItems) {
                // Every local message is added to pendingMessages under the view model's
                // sessionKey. All offset positions below are indexes into that key-ordered map.
                putPendingMessage(sessionKey, localMessage)
            }
            if (MessageLocalService.closeGroupNewMsg2) {
                Logger3.info("tag_message_detail", "closeGroupNewMsg")
                // 关闭群聊消息2收取，不获取新消息，不更新本地消息
                finishLoading()
                sendMutable(
                    liveData,
                    LocalAndNewMessages(
                        Rlt.Success(listOf()),
                        max(pendingMessages.size - 1, 0),
                        Rlt.Success(localMessageItems)
                    )
                )
            } else {
                // Passes 1 only when there is no local history, so the remote pull is asked to
                // join the group on first entry.
                val joinGroupIfNeed = if (localMessages.isNotEmpty()) 0L else 1L
                val okEntry = sessionKey
                val offlineMessages = pullGroupSessionNewMessages(okEntry, sessionId, joinGroupIfNeed)
                // 拉取消息失败
                if (offlineMessages is Rlt.Failure) {
                    finishLoading()
                    sendMutable(
                        liveData,
                        LocalAndNewMessages(
                            offlineMessages,
                            max(pendingMessages.size - 1, 0),
                            Rlt.Success(localMessageItems)
                        )
                    )
                    return@launch
                }
                // This cast holds because the Failure case has already returned.
                offlineMessages as Rlt.Success<PullGroupSessionNewMessageListRes>
                val messages = offlineMessages.data.messages
                updateGroupSessionId(messages.sessionId)
                updateForbidden(messages.forbidden)
                val remoteMessages = messages.messages
                // 无新消息
                if (remoteMessages.isNullOrEmpty()) {
                    Logger3.info(
                        "tag_message_detail",
                        "loadLocalAndNewGroupMessages, messages is null, sessionInfo:$sessionInfo"
                    )
                    finishLoading()
                    sendMutable(
                        liveData,
                        LocalAndNewMessages(
                            Rlt.Success(listOf()),
                            max(pendingMessages.size - 1, 0),
                            Rlt.Success(localMessageItems)
                        )
                    )
                    return@launch
                }
                // 定位消息
                var offsetPosition = max(pendingMessages.size - 1, 0)
                val remoteMessageList =
                    remoteMessages.sortedBy { it.seqId }
                Logger3.info(
                    "tag_message_detail",
                    "loadLocalAndNewGroupMessages, remoteMessages:$remoteMessageList"
                )
                for (remoteMessage in remoteMessageList) {
                    putPendingMessage(sessionKey, remoteMessage)
                }
                // User ids are deduplicated through a set before profiles are fetched.
                ProfileModule.fetchUserInfos(remoteMessageList.map { it.uid }.toSet(), true)
                val dbEntities = remoteMessageList.map { message ->
                    SessionInfoMapper.toSessionInfo(message, sessionKey)
                }
                localMessageDao.insertMessages(dbEntities)
                val messageItems = Rlt.Success(localMessageItems)
                // The index is taken in the key order of pendingMessages, which now holds both
                // local and remote messages.
                val offset = pendingMessages.values.indexOfFirst { it.seqId == sessionInfo.latestSeqId }
                offsetPosition = if (offset < 0) {
                    if (offsetPosition < 0) max(pendingMessages.size - 1, 0) else offsetPosition
                } else {
                    offset
                }
                Logger3.info("tag_message_detail", "loadLocalAndNewGroupMessages, offsetPos:$offsetPosition")
                finishLoading()
                // The session entry is removed only after a successful pull with new messages. It
                // is not removed on failure or when the result is empty.
                getMessageManager().removeSession(messages.toSessionDetail(sessionId))
                sendMutable(liveData, LocalAndNewMessages(Rlt.Success(remoteMessageList), offsetPosition, messageItems))
            }
        }
        return liveData
    }

    override fun onNewGroupMessage(sessionInfoList: List<SessionInfo>) {
        super.onNewGroupMessage(sessionInfoList)
        launch {
            handleNewGroupMessages(sessionInfoList)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters this listener so new-message callbacks stop once the view model is cleared.
        getMessageManager().removeListener(this)
    }

    fun putMessageIndex(sessionKey: String, message: MessageItem) {
        val messageKey = buildMessageKey(sessionKey, message)
        messageCache[messageKey] = message
    }

    fun putPendingMessage(sessionKey: String, message: MessageItem) {
        val messageKey = buildMessageKey(sessionKey, message)
        pendingMessages[messageKey] = message
    }

    fun refreshSessionTip() {
        var svipChat = ""
        ProfileModule.getCurrentUserInfo()?.run {
            val levelInfo: SVipConfig? = LevelModule.getLevelInfo(sVipLevel)
            if (levelInfo?.isPrivateChatTheme() == true) {
                svipChat = MessageLocalService.svipChatBgPath2
            }
        }
        sendMutable(getSvipChatBgLiveData(), svipChat)
    }

    /**
     * Returns the entry with the smallest key, meaning the earliest message in key order. Returns
     * null when the cache is empty.
     */
    fun peekFirstMessage() = messageCache.firstEntry()?.value

    fun findFirstPendingMessage() = pendingMessages.values.firstOrNull()

    /**
     * Adds 1 ms to the first message of the list, to the last cached message, or to the current
     * time, so the result is strictly later than that base. For example, 1000 gives 1001.
     */
    fun nextMessageTime(messages: List<MessageItem>?): Long {
        val time = if (!messages.isNullOrEmpty()) {
            messages.first().timestamp
        } else {
            messageCache.lastEntry()?.value?.timestamp ?: System.currentTimeMillis()
        }
        return time + 1L
    }

    fun findFirstMessage() = messageCache.values.firstOrNull()



    fun getMessagesLiveData(): LiveData<List<MessageItem>> = _messagesLiveData
    fun getNewMessagesLiveData(): LiveData<List<MessageItem>> = _newMessagesLiveData
    fun getMessagesWithFlagData(): LiveData<Pair<List<MessageItem>, Boolean>> = _messagesWithFlagData

    fun getMessageDao(): GroupStatusApi = messageSocketService

    // 官方会话: 13位时间戳(空格补0)_seqId_official1V1MsgId；其他会话: 时间戳_seqId
    fun buildMessageKey(sessionKey: String?, message: MessageItem): String {
        // A negative seqId becomes 0, so the zero-padded key part never carries a minus sign.
        val seqId = message.seqId.let { if (it < 0) 0L else message.seqId }
        // Keys are compared as strings by the TreeMaps, so message order follows the padding. In
        // official sessions the timestamp is left-aligned to 13 digits and right-filled with zeros
        // (1234 becomes "1234000000000"). Other sessions keep the raw timestamp, for example
        // "1700000000000_000042" for seqId 42.
        return if (!sessionKey.isNullOrEmpty() && isOfficialImSession(sessionKey)) {
            val official1V1MsgId = if (message.official1V1MsgId >= 0) message.official1V1MsgId else 0L
            "${
                String.format("%-13d", message.timestamp).replace(" ", "0")
            }_${
                String.format("%06d", seqId)
            }_${
                String.format("%06d", official1V1MsgId)
            }"
        } else {
            "${message.timestamp}_${String.format("%06d", seqId)}"
        }
    }

}
