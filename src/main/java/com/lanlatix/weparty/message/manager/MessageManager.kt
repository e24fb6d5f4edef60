package com.lanlatix.weparty.message.manager

import app.common.data.Result2
import app.log.Logger3
import app.message.dao.SessionDao
import app.message.model.LocalSessionInfo
import app.message.model.PullOfficialSessionReq
import app.message.model.PullSessionListReq
import app.message.model.SessionInfo
import app.message.model.UnreadActivityRewardInfo
import app.message.model.UnreadCommonMessageInfo
import app.message.model.PinSessionReq
import app.room.listener.SessionListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.GroupMessageNotify
import com.lanlatix.weparty.message.datasource.MessageDatabase
import com.lanlatix.weparty.message.datasource.MessageNotify
import com.lanlatix.weparty.message.datasource.MuteStatusNotify
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessionlist.toSessionData
import com.lanlatix.weparty.message.sessionlist.toSessionModel
import com.lanlatix.weparty.module.message.dot.messageSessionDot
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The one message manager: made on first use, it then follows the IM pushes for the rest of the
 * process.
 */
@get:JvmName("messageManagerValue")
val messageManager: MessageManager by lazy { MessageManager() }

fun getMessageManager(): MessageManager = messageManager

/**
 * The IM core: the current user's sessions (1:1, family group, official) in memory and in the
 * local database, their unread counts, pins and hidden state, and the pushes of new messages.
 * Listeners hear of every change on the main thread.
 */
class MessageManager : BaseFrame<SessionListener>() {

    internal val sessionMap = HashMap<String, SessionInfo>()
    internal val sessionByGroupId = HashMap<Long, SessionInfo>()

    /** Visible sessions, newest first. */
    internal val sessionList = mutableListOf<SessionInfo>()
    internal val sessionListCopy: List<SessionInfo> get() = sessionList.toList()

    private var pinnedSessionIds = setOf<String>()
    private var customerServices = mapOf<Long, Boolean>()
    private var commonUnreadList = listOf<UnreadCommonMessageInfo>()
    private var rewardInfo = UnreadActivityRewardInfo()

    /** The server's sessions were pulled (getRecentSessions) since the start or the last clear(). */
    private var sessionsLoaded = false

    /** A delete or pin waits for a pull of the server's sessions or pins in flight, which would undo it. */
    private val sessionsLock = Mutex()

    internal val sessionLocalDao: SessionDao by lazy(MessageDaoInitializer)
    private val httpService: MessageApi by lazy(MessageHttpServiceInitializer)
    private val officialUserInfo: UserInfo by lazy(OfficialInfoInitializer)

    private val newMessageListener = object : TypedMessage<MessageNotify>() {
        override fun getMessageType() = URI_NEW_MESSAGE

        override fun dispatch(data: MessageNotify) {
            launch { onNewSession(data.newSessionInfo) }
        }
    }

    private val groupMessageListener = object : TypedMessage<GroupMessageNotify>() {
        override fun getMessageType() = URI_NEW_GROUP_MESSAGE

        override fun isValid(data: GroupMessageNotify) = data.newSessionInfoList.isNotEmpty()

        override fun dispatch(data: GroupMessageNotify) {
            launch { GroupNewMessageTask(data.newSessionInfoList, this@MessageManager).run() }
        }
    }

    private val muteStatusListener = object : TypedMessage<MuteStatusNotify>() {
        override fun getMessageType() = URI_GROUP_MUTE_STATUS

        override fun dispatch(data: MuteStatusNotify) {
            notifyListeners(MuteStatusNotifyAction(data))
        }
    }

    init {
        val networkService = App.instance.networkService
        networkService.subscribe(newMessageListener)
        networkService.subscribe(groupMessageListener)
        networkService.subscribe(muteStatusListener)
    }

    /**
     * Fills in what the server leaves out: the other user's profile from the cache, the official
     * account, the pin and the customer-service state.
     */
    internal fun prepareSession(sessionInfo: SessionInfo): SessionInfo {
        if (sessionInfo.isOfficial()) {
            sessionInfo.userInfo = officialUserInfo
        } else if (sessionInfo.userInfo == null) {
            sessionInfo.userInfo = ProfileModule.getUserInfo(sessionInfo.uid)
        }
        sessionInfo.pinned = sessionInfo.sessionId in pinnedSessionIds
        val online = customerServices[sessionInfo.uid]
        sessionInfo.customerService = online != null
        sessionInfo.online = online == true
        return sessionInfo
    }

    internal fun notifySessionListChanged(list: List<SessionInfo>) {
        notifyListeners(SessionListNotifier(list))
    }

    internal fun notifyOnNewGroupMessage(list: List<SessionInfo>) {
        notifyListeners(GroupMessageNotifier(list))
    }

    /** Orders the visible sessions (pinned first, then newest) and tells the listeners. */
    internal fun reloadSessions() {
        val visible = sessionMap.values.filter { !it.hidden && (it.latestMessageInfo != null || it.isOfficial()) }
            .filter { !(it.isFamilyGroup() && MessageLocalService.closeGroupNewMsg) }
            .sortedWith(compareByDescending<SessionInfo> { it.isPinned() }.then(LatestTimeComparator()))
        sessionList.clear()
        sessionList.addAll(visible)
        notifySessionListChanged(sessionListCopy)
        notifyListeners(UnreadCountNotifier(unreadCount(false)))
        messageSessionDot().show(HiddenDot(unreadCount(true) + commonUnreadList.sumOf { it.count } + rewardInfo.unreadCount > 0))
    }

    private fun putSession(sessionInfo: SessionInfo) {
        val session = prepareSession(sessionInfo)
        sessionMap[session.sessionId] = session
        if (session.isFamilyGroup()) {
            sessionByGroupId[session.familyId] = session
        }
    }

    private fun unreadCount(filtered: Boolean): Int {
        val groupReadId = MessageLocalService.groupChatMessageId
        val sessions = sessionMap.values.filter { !filtered || !it.hidden }
        return sessions.sumOf {
            if (it.isFamilyGroup()) {
                if (MessageLocalService.closeGroupNewMsg) 0 else it.getGroupUnreadCount(groupReadId)
            } else {
                it.getUnreadCount()
            }
        }
    }

    /**
     * Loads the sessions: first those stored on this device, then the server's 1:1 and official
     * sessions, their pins and which of the users are customer services.
     */
    suspend fun getRecentSessions(): Result2<List<SessionInfo>> = sessionsLock.withLock { pullRecentSessions() }

    private suspend fun pullRecentSessions(): Result2<List<SessionInfo>> {
        val uid = ProfileModule.getCurrentUid()
        val stored = withContext(Dispatcher.IO) {
            sessionLocalDao.loadSessionsOfUser(uid).map { it.toSessionData() }
        }
        stored.forEach { putSession(it) }
        reloadSessions()

        val localSessions = sessionMap.values.filter { !it.isOfficial() && !it.isFamilyGroup() }.map(LocalSessionInfoSelector)
        val result = httpService.pullOneToOneSessions(PullSessionListReq(localSessions))
        if (result is Result2.Failure) {
            Logger3.e(TAG, "getRecentSessions failed", result.error)
            return result
        }
        val remote = (result as Result2.Success).data.data?.sessionInfoList.orEmpty()
        pullPinnedSessions()
        val uids = remote.map { it.uid }.filter { it != 0L }
        if (uids.isNotEmpty()) {
            val customers = httpService.checkCustomers(uids)
            if (customers is Result2.Success) {
                customerServices = customers.data.data.orEmpty()
            }
        }
        ProfileModule.fetchUserInfoMap(uids.toSet(), false, null)
        val byFamily = HashMap<Long, SessionInfo>()
        val byUid = HashMap<Long, SessionInfo>()
        remote.associateBy { it.sessionId }.map(NewSessionMapper(this, byFamily, byUid)).forEach {
            sessionMap[it.sessionId] = mergeHidden(it)
        }
        sessionByGroupId.putAll(byFamily)
        pullOfficialSession()
        saveSessions(sessionMap.values.toList())
        sessionsLoaded = true
        reloadSessions()
        return Result2.Success(sessionListCopy)
    }

    /** A hidden session shows again once it has a message newer than when it was hidden. */
    private fun mergeHidden(sessionInfo: SessionInfo): SessionInfo {
        val old = sessionMap[sessionInfo.sessionId] ?: return sessionInfo
        sessionInfo.hidden = old.hidden && old.getLatestMessageId() >= sessionInfo.getLatestMessageId()
        return sessionInfo
    }

    private suspend fun pullOfficialSession() {
        val local = sessionMap.values.firstOrNull { it.isOfficial() }?.localSessionInfo
            ?: LocalSessionInfo(OFFICIAL_SESSION_ID, 0L, 0L, 0L, 0L)
        val result = httpService.pullOfficialSessions(PullOfficialSessionReq(local))
        if (result is Result2.Success) {
            val official = result.data.data?.officialSessionInfo ?: return
            putSession(official)
        } else if (result is Result2.Failure) {
            Logger3.e(TAG, "pullOfficialSession failed", result.error)
        }
    }

    private suspend fun saveSessions(sessions: List<SessionInfo>) {
        withContext(Dispatcher.IO) {
            sessions.forEach { sessionLocalDao.insertSession(it.toSessionModel()) }
        }
    }

    /** Refreshes which sessions are pinned. */
    suspend fun getPinnedSessions(): Result2<List<String>> = sessionsLock.withLock { pullPinnedSessions() }

    private suspend fun pullPinnedSessions(): Result2<List<String>> {
        val result = httpService.getPinnedSessions()
        if (result is Result2.Failure) {
            return result
        }
        pinnedSessionIds = (result as Result2.Success).data.data?.pinSessionList.orEmpty().toSet()
        sessionMap.values.forEach { prepareSession(it) }
        reloadSessions()
        return Result2.Success(pinnedSessionIds.toList())
    }

    /** Pins the session, or unpins it when it is pinned. */
    suspend fun changePinSession(sessionInfo: SessionInfo): Result2<Boolean> = sessionsLock.withLock {
        val pin = !sessionInfo.isPinned()
        val req = PinSessionReq(sessionInfo.sessionId)
        val result = if (pin) httpService.pinSession(req) else httpService.unpinSession(req)
        if (result is Result2.Failure) {
            return@withLock result
        }
        pinnedSessionIds = if (pin) pinnedSessionIds + sessionInfo.sessionId else pinnedSessionIds - sessionInfo.sessionId
        sessionMap[sessionInfo.sessionId]?.let { sessionMap[it.sessionId] = prepareSession(it.copy()) }
        reloadSessions()
        Result2.Success(pin)
    }

    /** Hides the session from the list (on this device) until a new message comes in it. */
    suspend fun hideSession(sessionInfo: SessionInfo) {
        val session = (sessionMap[sessionInfo.sessionId] ?: sessionInfo).copy(hidden = true)
        sessionMap[session.sessionId] = prepareSession(session)
        HideSessionTask(this, session).run()
        reloadSessions()
    }

    /** Removes the 1:1 session on the server and its messages on this device. */
    suspend fun deleteSession(sessionInfo: SessionInfo): Result2<Any> = sessionsLock.withLock {
        val result = httpService.removeOneToOneSession(PinSessionReq(sessionInfo.sessionId))
        if (result is Result2.Failure) {
            return@withLock result
        }
        sessionMap.remove(sessionInfo.sessionId)
        withContext(Dispatcher.IO) {
            sessionLocalDao.deleteSession(sessionInfo.toSessionModel())
            MessageDatabase.getDatabase().getMessageDao().deleteBySession(sessionInfo.sessionId)
        }
        reloadSessions()
        Result2.Success(sessionInfo.sessionId)
    }

    /** Marks every session read, the family group too. */
    suspend fun readAllSessions(): Result2<Any> {
        val result = httpService.readAllSessions()
        if (result is Result2.Failure) {
            return result
        }
        val data = (result as Result2.Success).data.data ?: return Result2.Failure(CommonDataNullError())
        MessageLocalService.groupChatMessageId = data.latestFamilyGroupMessageIndex
        val read = sessionMap.values.map {
            it.copy(
                readOffsetMsgId = it.getLatestMessageId(),
                official1V1ReadOffsetMsgId = it.latestMessageInfo?.official1V1MsgId ?: it.official1V1ReadOffsetMsgId
            )
        }
        read.forEach { putSession(it) }
        saveSessions(read)
        reloadSessions()
        notifyListeners(ReadAllSessionAction)
        return Result2.Success(data)
    }

    /** The unread common messages per type, and the activity rewards. */
    suspend fun getSessionSummaries() {
        val unread = httpService.getUnreadNum()
        if (unread is Result2.Success) {
            commonUnreadList = unread.data.data.orEmpty()
            notifyListeners(UnreadCommonListNotifier(commonUnreadList))
            notifyListeners(CommonUnreadCountNotifier(commonUnreadList.sumOf { it.count }))
        }
        val reward = getRecentConversations()
        if (reward is Result2.Success) {
            notifyListeners { it.onInfoChanged(reward.data) }
        }
    }

    /** The unread activity rewards. */
    suspend fun getRecentConversations(): Result2<UnreadActivityRewardInfo> {
        val result = httpService.getActivityRewardCount()
        if (result is Result2.Failure) {
            return result
        }
        rewardInfo = (result as Result2.Success).data.data ?: UnreadActivityRewardInfo()
        return Result2.Success(rewardInfo)
    }

    suspend fun getUnreadMessageCount(): Result2<Int> = getFilteredUnreadCount(false)

    /**
     * Unread messages of all sessions (without the hidden ones when filtered), common messages
     * and activity rewards. The sessions are loaded first when none are known yet.
     */
    suspend fun getFilteredUnreadCount(filtered: Boolean): Result2<Int> {
        if (sessionMap.isEmpty()) {
            val result = getRecentSessions()
            if (result is Result2.Failure && sessionMap.isEmpty()) {
                return Result2.Failure(result.error)
            }
        }
        getSessionSummaries()
        return Result2.Success(unreadCount(filtered) + commonUnreadList.sumOf { it.count } + rewardInfo.unreadCount)
    }

    /**
     * The 1:1 session with this user (uid 0: the official account's session), if there is one yet.
     * A chat opened before the session list (by its route, from a profile or a push) has the
     * sessions loaded first.
     */
    suspend fun getOrCreateSession(uid: Long): SessionInfo? {
        if (!sessionsLoaded) getRecentSessions()
        return sessionMap.values.firstOrNull { !it.isFamilyGroup() && it.uid == uid && (it.isOfficial() || it.uids.contains(uid)) }
    }

    fun findSession(sessionId: String): SessionInfo? = sessionMap[sessionId]

    /** The family group session, from memory or from this device's database. */
    suspend fun findSessionByFamilyId(familyId: Long): SessionInfo? {
        sessionByGroupId[familyId]?.let { return it }
        val stored = withContext(Dispatcher.IO) { sessionLocalDao.getSession(familyId) } ?: return null
        return stored.toSessionData().also { putSession(it) }
    }

    /**
     * Takes the session as the server now has it (after messages were read or sent): its read
     * offsets and latest message replace the old ones, here and on this device.
     */
    suspend fun updateSession(sessionInfo: SessionInfo) {
        val old = sessionMap[sessionInfo.sessionId]
        val session = sessionInfo.copy(
            userInfo = sessionInfo.userInfo ?: old?.userInfo,
            latestMessageInfo = listOfNotNull(sessionInfo.latestMessageInfo, old?.latestMessageInfo).maxByOrNull { it.time },
            hidden = false
        )
        putSession(session)
        saveSessions(listOf(session))
        reloadSessions()
    }

    suspend fun getUserInfo(uid: Long): Result2<UserInfo> = ProfileModule.fetchUserInfo(uid, false, null)

    /** A new message in a 1:1 or official session. */
    private suspend fun onNewSession(sessionInfo: SessionInfo) {
        val old = sessionMap[sessionInfo.sessionId]
        val session = sessionInfo.copy(userInfo = sessionInfo.userInfo ?: old?.userInfo, hidden = false)
        if (session.userInfo == null && !session.isOfficial()) {
            ProfileModule.fetchUserInfo(session.uid, false, null)
        }
        putSession(session)
        saveSessions(listOf(session))
        reloadSessions()
        notifyListeners(NewMessageNotifier(session))
    }

    /** Forgets the sessions in memory (the user logged out or the list is to be reloaded). */
    fun clear() {
        sessionMap.clear()
        sessionByGroupId.clear()
        sessionList.clear()
        sessionsLoaded = false
        pinnedSessionIds = emptySet()
        commonUnreadList = emptyList()
        rewardInfo = UnreadActivityRewardInfo()
    }

    companion object {
        private const val TAG = "tag_message_manager"
        const val OFFICIAL_SESSION_ID = "official_im_v2"
        const val URI_NEW_MESSAGE = "IM_NEW_MESSAGE_NOTIFY"
        const val URI_NEW_GROUP_MESSAGE = "IM_NEW_GROUP_MESSAGE_NOTIFY"
        const val URI_GROUP_MUTE_STATUS = "IM_GROUP_MUTE_STATUS_NOTIFY"
    }
}
