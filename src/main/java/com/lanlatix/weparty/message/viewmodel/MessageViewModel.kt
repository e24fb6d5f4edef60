package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.message.dao.MessageDao
import app.message.dao.SessionDao
import app.message.model.ActivityRewardInfo
import app.message.model.BatchUpdateMessageStatusReq
import app.message.model.ChatMessageList
import app.message.model.CommonMessageData
import app.message.model.GroupMuteReq
import app.message.model.ImageContents
import app.message.model.MessageItem
import app.message.model.MuteStatusRes
import app.message.model.SessionInfo
import app.message.model.UnreadActivityRewardInfo
import app.message.model.UnreadCommonMessageInfo
import app.message.repository.MessageRepository
import app.room.listener.SessionListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.MessageDatabase
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.datasource.toMessageItem
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.module.message.data.CommonMessageType
import com.lanlatix.weparty.module.message.data.MuteOperationType
import com.lanlatix.weparty.module.message.data.MuteType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The session list, its unread counts and actions (pin, hide, delete, read all), the common
 * messages, the activity rewards and the family group settings. Session changes come from the
 * message manager, which this view model listens to while it lives.
 */
class MessageViewModel : BaseViewModel(), MessageRepository, SessionListener {

    private val messageDao: MessageDao by lazy { MessageDatabase.getDatabase().getMessageDao() }

    private val sessionDao: SessionDao by lazy { MessageDatabase.getDatabase().getSessionDao() }

    private val messageHttpService: MessageApi by lazy {
        App.instance.networkService.create(MessageApi::class.java)
    }

    val sessionList: LiveData<List<SessionInfo>> = MutableLiveData()

    val messageInfoList: LiveData<List<UnreadCommonMessageInfo>> = MutableLiveData()

    val sessionInfo: LiveData<UnreadActivityRewardInfo> = MutableLiveData()

    /** True once every session was marked read. */
    val unreadSessionFlag: LiveData<Boolean> = MutableLiveData()

    val unreadCount: LiveData<Int> = MutableLiveData()

    /** Family group mute changes pushed while this lives. */
    private val muteState: LiveData<Boolean> = MutableLiveData()

    /** A page of common messages, with the type it was asked for. */
    val commonMessageResult: LiveData<Result2<Pair<CommonMessageType, List<CommonMessageData>>>> = MutableLiveData()

    val activityRewardList: LiveData<List<ActivityRewardInfo>> by lazy {
        MutableLiveData<List<ActivityRewardInfo>>().also { liveData ->
            getOrCreateScope().launch {
                val result = messageHttpService.getActivityRewardList()
                if (result is Result2.Success) {
                    liveData.send(result.data.data.orEmpty())
                }
            }
        }
    }

    override val imageContents: LiveData<Result2<ImageContents>> by lazy {
        MutableLiveData<Result2<ImageContents>>().also { liveData ->
            getOrCreateScope().launch {
                val result = messageHttpService.getCustomerInfo()
                liveData.send(
                    if (result is Result2.Failure) result
                    else (result as Result2.Success).data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
                )
            }
        }
    }

    init {
        getMessageManager().addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        getMessageManager().removeListener(this)
    }

    override fun onSessionListAdded(sessionList: List<SessionInfo>) {
        this.sessionList.send(sessionList)
    }

    override fun onMessagesReceived(messageInfoList: List<UnreadCommonMessageInfo>) {
        this.messageInfoList.send(messageInfoList)
    }

    override fun onInfoChanged(info: UnreadActivityRewardInfo) {
        sessionInfo.send(info)
    }

    override fun onRefreshingChanged(isRefreshing: Boolean) {
        unreadSessionFlag.send(isRefreshing)
    }

    override fun onCountChanged(count: Int) {
        unreadCount.send(count)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        muteState.send(isLoading)
    }

    fun getMuteState(): LiveData<Boolean> = muteState

    /**
     * Loads the sessions from this device and the server.
     */
    fun refreshSessionList() {
        getOrCreateScope().launch {
            getMessageManager().getRecentSessions()
        }
    }

    /**
     * Refreshes which sessions are pinned.
     */
    fun pinSessionList() {
        getOrCreateScope().launch {
            getMessageManager().getPinnedSessions()
        }
    }

    fun changePinSession(sessionInfo: SessionInfo) {
        getOrCreateScope().launch {
            getMessageManager().changePinSession(sessionInfo)
        }
    }

    /**
     * Suspends until the message manager has hidden this session.
     */
    fun hideSession(sessionInfo: SessionInfo) {
        getOrCreateScope().launch {
            getMessageManager().hideSession(sessionInfo)
        }
    }

    fun deleteSession(sessionInfo: SessionInfo) {
        getOrCreateScope().launch {
            getMessageManager().deleteSession(sessionInfo)
        }
    }

    fun readAllSession(): LiveData<Result2<Any>> {
        val liveData = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            liveData.send(getMessageManager().readAllSessions())
        }
        return liveData
    }

    /** Recounts the unread messages (the message dot). */
    override fun syncPendingMessages() {
        getOrCreateScope().launch {
            val result = getMessageManager().getUnreadMessageCount()
            if (result is Result2.Success) {
                unreadCount.send(result.data)
            }
        }
    }

    fun flushPendingMessages() = syncPendingMessages()

    /**
     * Fetches the unread common messages and activity rewards again.
     */
    override fun clearMessageCache() {
        getOrCreateScope().launch {
            getMessageManager().getSessionSummaries()
        }
    }

    /** Shows the sessions held in memory again, in order. */
    override fun clearLocalRecords() {
        getMessageManager().reloadSessions()
    }

    fun getCommonMessageList(type: CommonMessageType, page: Int, pageSize: Int) {
        getOrCreateScope().launch {
            val result = messageHttpService.getCommonMessageList(type.type, page, pageSize)
            commonMessageResult.send(
                if (result is Result2.Failure) result
                else Result2.Success(type to (result as Result2.Success).data.data?.list.orEmpty())
            )
        }
    }

    fun batchUpdateCommonMessageStatus(messageIds: List<Long>, type: CommonMessageType, status: Int): LiveData<Result2<Any>> {
        val liveData = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val result = messageHttpService.batchUpdateMessageStatus(BatchUpdateMessageStatusReq(messageIds, type.type, status))
            liveData.send(if (result is Result2.Failure) result else Result2.Success(messageIds))
        }
        return liveData
    }

    fun muteGroupMute(familyId: Long, muteType: MuteType, operation: MuteOperationType): LiveData<Result2<Any>> {
        val liveData = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val result = messageHttpService.setGroupMute(GroupMuteReq(familyId, muteType.value, operation.value))
            liveData.send(if (result is Result2.Failure) result else Result2.Success(operation))
        }
        return liveData
    }

    /** The current user's role in the family group chat and who is muted there. */
    fun getMuteGroupMuteStatus(familyId: Long): LiveData<Result2<MuteStatusRes>> {
        val liveData = MutableLiveData<Result2<MuteStatusRes>>()
        getOrCreateScope().launch {
            val result = messageHttpService.getMuteStatus(familyId)
            liveData.send(
                if (result is Result2.Failure) result
                else (result as Result2.Success).data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            )
        }
        return liveData
    }

    fun getGroupInfo(familyId: Long): LiveData<Result2<MuteStatusRes>> = getMuteGroupMuteStatus(familyId)

    override fun checkCustomerService(userIds: List<Long>, needCheck: Boolean): LiveData<Map<Long, Boolean>> {
        val liveData = MutableLiveData<Map<Long, Boolean>>()
        getOrCreateScope().launch {
            val result = messageHttpService.checkCustomers(userIds)
            liveData.send(if (result is Result2.Success) result.data.data.orEmpty() else emptyMap())
        }
        return liveData
    }

    override fun getLatestMsgRecords(ids: List<Long>, limit: Int): LiveData<Result2<ChatMessageList>> {
        val liveData = MutableLiveData<Result2<ChatMessageList>>()
        getOrCreateScope().launch { getLatestMsgRecords(ids, liveData, limit) }
        return liveData
    }

    override fun getLatestMsgRecordsFromLocal(ids: List<Long>, limit: Int): LiveData<Result2<ChatMessageList>> {
        val liveData = MutableLiveData<Result2<ChatMessageList>>()
        getOrCreateScope().launch { getLatestMsgRecordsFromLocal(ids, liveData, limit) }
        return liveData
    }

    /** The latest messages of the family group stored on this device. */
    override fun getLatestGroupMsgRecords(groupId: Long, limit: Int): LiveData<Result2<ChatMessageList>> {
        val liveData = MutableLiveData<Result2<ChatMessageList>>()
        getOrCreateScope().launch {
            val session = getMessageManager().findSessionByFamilyId(groupId)
            val messages = if (session == null) emptyList() else withContext(Dispatcher.dispatcher) {
                messageDao.loadMessages(session.sessionId, limit).map { it.toMessageItem() }
            }
            liveData.send(Result2.Success(ChatMessageList(listOf(groupId), messages)))
        }
        return liveData
    }

    /**
     * Every early exit below posts a Success that carries only the uids and no messages. Callers
     * therefore see "nothing found" as success, not failure.
     */
    private suspend fun getLatestMsgRecords(
        uids: List<Long>,
        msgLatestResultLD: MutableLiveData<Result2<ChatMessageList>>,
        limitSize: Int
    ) {
        withContext(Dispatcher.dispatcher) {
            if (uids.size < 2) {
                // 传入的参数只有一个，丢出去
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids)))
                return@withContext
            }
            val uid = uids[0]
            val targetUid = uids[1]
            val localSessions = sessionDao.loadSessionsOfUser(uid)
            if (localSessions.isNullOrEmpty()) {
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids)))
                return@withContext
            }
            // Sessions are looked up by uids[0] and matched on containing uids[1]. If several sessions
            // match, the first in DAO order wins.
            val sessionId = localSessions.firstOrNull { it.uids.contains(targetUid) }
            if (sessionId == null || sessionId.sessionId.isEmpty()) {
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids)))
                return@withContext
            }
            val filterSessionId = sessionId.sessionId
            // Both ids fall back to 0 when the session has no latest message info. The pull request is
            // still sent.
            val filterMsgId = sessionId.latestMessageInfo?.msgId ?: 0L
            val f1v1MsgId = sessionId.latestMessageInfo?.official1V1MsgId ?: 0L
            // 先从本地查询
            val localPreList = arrayListOf<MessageItem>()
            val localList = messageDao.loadMessages(filterSessionId, limitSize).map { it.toMessageItem() }
            // Stored messages are shown and the server is skipped. The remote pull runs only when
            // nothing is stored locally, and limitSize is not passed to it.
            if (localList.isNotEmpty()) {
                localPreList.addAll(localList)
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids, localPreList)))
            } else {
                // 本地没有消息时从服务端拉取历史消息
                val response = messageHttpService.pullHistoryMessages(
                    PullMsgHistoryReq(filterSessionId, filterMsgId, f1v1MsgId)
                )
                if (response is Result2.Success) {
                    val pullMsgHttpRes = response.data.data
                    // Missing data or messages still posts a Success with an empty list.
                    if (pullMsgHttpRes != null) {
                        pullMsgHttpRes.messages?.let { localPreList.addAll(it) }
                    }
                    msgLatestResultLD.send(Result2.Success(ChatMessageList(uids, localPreList)))
                } else if (response is Result2.Failure) {
                    msgLatestResultLD.send(Result2.Failure(response.error))
                }
            }
        }
    }

    /**
     * This runs the same session lookup as getLatestMsgRecords but never requests the network.
     */
    private suspend fun getLatestMsgRecordsFromLocal(
        uids: List<Long>,
        msgLatestResultLD: MutableLiveData<Result2<ChatMessageList>>,
        limitSize: Int
    ) {
        withContext(Dispatcher.dispatcher) {
            if (uids.size < 2) {
                // 传入的参数只有一个，丢出去
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids)))
                return@withContext
            }
            val uid = uids[0]
            val targetUid = uids[1]
            val localSessions = sessionDao.loadSessionsOfUser(uid)
            if (localSessions.isEmpty()) {
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids)))
                return@withContext
            }
            val sessionId = localSessions.firstOrNull { it.uids.contains(targetUid) }
            if (sessionId == null || sessionId.sessionId.isEmpty()) {
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids)))
                return@withContext
            }
            val filterSessionId = sessionId.sessionId
            // 先从本地查询
            val localPreList = arrayListOf<MessageItem>()
            val localList = messageDao.loadMessages(filterSessionId, limitSize).map { it.toMessageItem() }
            // An empty result here posts Failure(CommonDataNullError). A missing session posts an
            // empty Success instead, so observers can tell the two cases apart.
            if (localList.isNotEmpty()) {
                localPreList.addAll(localList)
                msgLatestResultLD.send(Result2.Success(ChatMessageList(uids, localPreList)))
            } else {
                // 不请求网络，直接抛出错误结果即可
                msgLatestResultLD.send(Result2.Failure(CommonDataNullError()))
            }
        }
    }
}
