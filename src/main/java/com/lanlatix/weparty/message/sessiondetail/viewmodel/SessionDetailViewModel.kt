/*
 * Backs one chat screen, either a one-to-one session or a family group. It reads a page of stored
 * messages from the local MessageDao, pulls newer or older pages from MessageApi, writes them
 * back, and publishes the ordered result through LiveData. Every load, send, resend and listener
 * callback feeds the same TreeMap through putMessageIndex and then calls refreshMessages, so the
 * key order from buildMessageKey alone decides what the list shows. Coroutines run on a
 * Handler-backed dispatcher under a SupervisorJob, and onCleared unregisters the listener and
 * cancels them. The one-to-one paths need sessionId set first, which loadLocalAndNewMessages does;
 * the group paths read familyId and sessionKey, and group loads and sends overwrite sessionKey
 * with the id the server returns.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.level.config.SVipConfig
import app.log.Logger3
import app.message.body.ImageContent
import app.message.body.MessageBody
import app.message.body.VideoContent
import app.message.dao.MessageDao
import app.message.model.MessageItem
import app.message.model.ProfileMessageContent
import app.message.model.SessionInfo
import app.message.model.isOfficialImSession
import app.room.listener.SessionListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.getLengthKb
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.imageselect.util.compressVideo
import com.lanlatix.weparty.imageselect.util.getVideoThumbnail
import com.lanlatix.weparty.message.constant.MessageSizeLimitedError
import com.lanlatix.weparty.message.datasource.remote.GroupStatusApi
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.datasource.toMessageItem
import app.message.error.createError
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendReq
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendRes
import com.lanlatix.weparty.message.sessiondetail.InGroupReq
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.MessageSendRes
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMReq
import com.lanlatix.weparty.message.sessiondetail.toMessageEntity
import com.lanlatix.weparty.message.viewmodel.LocalAndNewMessages
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import entity.MessageEntity
import java.io.File
import java.util.TreeMap
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * One chat screen: the 1:1 chat with sessionId (the other user's uid) or the family group chat of
 * familyId. The messages shown are kept in messageCache, ordered by buildMessageKey; they come
 * from this device's database first, then from the server, and are stored back. New messages
 * arrive through the message manager, which this view model listens to while it lives.
 */
class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {
    /**
     * Sorts ascending by timestamp. Equal timestamps compare as 0, so a stable sort keeps their
     * input order.
     */
    internal class LocalAndNewMessageComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    /**
     * Same ascending timestamp order as LocalAndNewMessageComparator, kept as a separate type for
     * group lists.
     */
    internal class GroupNewMessageComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    internal class GroupLocalAndNewMessageComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            // Orders by msgId instead of timestamp, so group messages follow id order even where
            // timestamps disagree.
            return compareValues(o1.msgId, o2.msgId)
        }
    }

    /**
     * Ascending timestamp order again; equal timestamps keep their input order under a stable
     * sort.
     */
    internal class MessageSequenceComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    /**
     * suspendLoadGroupHistoryMessages uses this to put the merged local and server group pages in
     * time order before they are stored and indexed.
     */
    internal class MessageTimeComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    /**
     * Every launch in this class runs through this Handler, because coroutineContext wraps it with
     * asCoroutineDispatcher.
     */
    private val mainHandler: Handler = Dispatcher.mainHandler()

    /**
     * With a SupervisorJob, one launched child that fails does not cancel its siblings or the
     * scope. onCleared cancels the whole context.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + mainHandler.asCoroutineDispatcher()

    /**
     * The other user of the 1:1 chat. Defaults stay until the screen sets them.
     */
    var sessionId: Long = 0L

    /** The server's id of the session, once it is known. */
    var sessionKey: String = ""

    /**
     * Read once at construction from FamilyModule. Group loads, sends and read reports use
     * whatever value it holds when they run.
     */
    var familyId: Long = FamilyModule.getFamilyId()

    /** The server closed the family group chat for this user. */
    private var forbidden: Boolean = false

    /**
     * Each lazy delegate calls its provider on first access and then keeps the result. The default
     * lazy mode is synchronized.
     */
    private val localRepository: MessageDao by lazy(MessageDaoProvider)
    private val messageHttpService: MessageApi by lazy(MessageHttpServiceProvider)
    private val messageSocketService: GroupStatusApi by lazy(MessageSocketServiceProvider)

    /**
     * TreeMap keeps entries sorted by the key from buildMessageKey, and a repeated key replaces
     * the earlier item.
     */
    private val messageCache = TreeMap<String, MessageItem>()

    /** The messages shown, oldest first. */
    private val messagesLiveData: LiveData<List<MessageItem>> = MutableLiveData()

    /** Messages that just arrived or changed (a resend), for the screen to scroll to. */
    private val newMessagesLiveData: LiveData<List<MessageItem>> = MutableLiveData()

    /** What each send returned. */
    private val messageResult: LiveData<Result2<List<MessageItem>>> = MutableLiveData()

    /**
     * Receives every initial-load result, both one-to-one and group, through
     * postLocalAndNewMessages. observeMessages exposes it to MessageListProvider users.
     */
    private val localAndNewMessages: LiveData<LocalAndNewMessages> = MutableLiveData()

    /**
     * Holds the chat background path, or an empty string when no themed background applies.
     */
    private val svipChatBgLiveData: LiveData<String> = MutableLiveData()

    /**
     * Public and mutable. Screens can observe it or set it through updateSource.
     */
    val sourceLiveData = MutableLiveData<String>()

    /**
     * The matching removeListener is in onCleared. Without it the manager would keep calling a
     * cleared view model.
     */
    init {
        // Registered during construction, so listener callbacks can arrive while sessionId is
        // still 0; they are ignored until the session matches.
        getMessageManager().addListener(this)
    }

    /**
     * The listener is removed before the scope is cancelled. A callback that arrives in between
     * would only start a coroutine in a scope that is about to stop.
     */
    override fun onCleared() {
        super.onCleared()
        getMessageManager().removeListener(this)
        coroutineContext.cancel()
    }

    /**
     * Returns the shared stream, not the per-call SingleLiveData that loadLocalAndNewMessages
     * returns.
     */
    override fun observeMessages(): LiveData<LocalAndNewMessages> = localAndNewMessages

    fun getMessageList(): LiveData<List<MessageItem>> = messagesLiveData

    fun getNewMessageEvent(): LiveData<List<MessageItem>> = newMessagesLiveData

    fun getSendResult(): LiveData<Result2<List<MessageItem>>> = messageResult

    fun getSvipChatBgLiveData(): LiveData<String> = svipChatBgLiveData

    /**
     * Goes through the same framework send extension as every other LiveData update in this class.
     */
    fun updateSource(source: String) {
        sourceLiveData.send(source)
    }

    // 官方会话: 13位时间戳(空格补0)_seqId_official1V1MsgId；其他会话: 时间戳_seqId
    fun buildMessageKey(sessionKey: String?, message: MessageItem): String {
        // A negative seqId is written as 0. Two such messages with the same timestamp and official
        // id therefore build the same key, and the later put replaces the earlier one.
        val seqId = message.seqId.let { if (it < 0) 0L else message.seqId }
        // The three-part key is used only for a non-empty official session key. A null key, as
        // used for the profile card and for send failures with no server session, always takes the
        // two-part form.
        return if (!sessionKey.isNullOrEmpty() && sessionKey.isOfficialImSession()) {
            // Example: timestamp 1700000000000, seqId 7, official id 3 give
            // 1700000000000_000007_000003. %-13d pads on the right, so a 12-digit time such as
            // 170000000000 becomes 1700000000000. Keys compare as strings, character by character.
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

    /**
     * Keys depend on the sessionKey argument. The same message indexed under an official key and
     * under a plain key therefore occupies two entries.
     */
    fun putMessageIndex(sessionKey: String?, message: MessageItem) {
        val messageKey = buildMessageKey(sessionKey, message)
        messageCache[messageKey] = message
    }

    /**
     * Removes only when the key matches the one used at insertion, so the session key, timestamp,
     * seqId and official id must all be unchanged. Otherwise nothing is removed.
     */
    fun removeMessage(sessionId: String, message: MessageItem) {
        val key = buildMessageKey(sessionId, message)
        messageCache.remove(key)
    }

    fun refreshMessages() {
        // toList takes a snapshot, so later changes to messageCache do not alter the posted list.
        messagesLiveData.send(messageCache.values.toList())
    }

    /**
     * The entry with the smallest key. It can be the profile card or a locally created item, and
     * it is null when the cache is empty.
     */
    fun peekFirstMessage() = messageCache.firstEntry()?.value

    /** The earliest message from the server (messages made on this device have no id). */
    fun findFirstMessage() = messageCache.values.firstOrNull { it.msgId > 0 && it !is ProfileMessageContent }

    /**
     * Adds 1 ms to the latest message of the list, to the last cached message, or to the current
     * time, so the result is strictly later than that base. For example, 1000 gives 1001.
     */
    fun nextMessageTime(messages: List<MessageItem>?): Long {
        val time = if (!messages.isNullOrEmpty()) {
            messages.maxOf { it.timestamp }
        } else {
            // lastEntry is the greatest key. With timestamp-first keys of equal length, that is
            // the latest message.
            messageCache.lastEntry()?.value?.timestamp ?: System.currentTimeMillis()
        }
        return time + 1L
    }

    /**
     * Posts the themed background path only when a current user exists, a level config is found
     * for their sVipLevel, and its privateChatTheme is true. In every other case an empty string
     * is posted.
     */
    fun refreshSessionTip() {
        var svipChat = ""
        ProfileModule.getCurrentUserInfo()?.run {
            val levelInfo: SVipConfig? = LevelModule.getLevelInfo(sVipLevel)
            if (levelInfo?.privateChatTheme == true) {
                svipChat = MessageLocalService.svipChatBgPath
            }
        }
        svipChatBgLiveData.send(svipChat)
    }

    /**
     * Asks only for the Basic attribute.
     */
    private suspend fun loadUserInfo(toUid: Long) = ProfileModule.fetchUserInfo(toUid, false, setOf(UserAttr.Basic))

    private suspend fun loadUserTags(toUid: Long) = ProfileModule.fetchUserTagList(toUid)

    private suspend fun loadUserInRoom(toUid: Long) = ProfileModule.fetchUserIdMap(setOf(toUid))

    /**
     * Each call gets its own SingleLiveData, filled with whatever the message manager returns,
     * success or failure.
     */
    fun getUserInfo(uid: Long): LiveData<Result2<UserInfo>> {
        val liveData = SingleLiveData<Result2<UserInfo>>()
        getOrCreateScope().launch {
            liveData.send(getMessageManager().getUserInfo(uid))
        }
        return liveData
    }

    /**
     * The card of the other user shown above the oldest message: profile, tags and the room they
     * are in.
     */
    private suspend fun getProfileMessage(uid: Long, messageTime: Long): ProfileMessageContent {
        // The card is created first and filled field by field, so a failed sub-request leaves only
        // that field at its default.
        val profileMessage = ProfileMessageContent(uid = uid, messageTime = messageTime)
        // The three lookups start together and are awaited one after another. Total time is
        // roughly the slowest of the three, not their sum.
        val userTagsDef = getOrCreateScope().async {
            loadUserTags(uid)
        }
        val userInRoomDef = getOrCreateScope().async {
            loadUserInRoom(uid)
        }
        val userInfoDef = getOrCreateScope().async {
            loadUserInfo(uid)
        }

        val userTags = userTagsDef.await()
        val userInRoom = userInRoomDef.await()
        val userInfo = userInfoDef.await()
        if (userTags is Result2.Success) {
            profileMessage.tags = userTags.data
        }
        if (userInRoom is Result2.Success) {
            // Looks up this uid in the returned map. The room id stays null when the map has no
            // entry for it.
            profileMessage.roomId = userInRoom.data[uid]
        }
        if (userInfo is Result2.Success) {
            profileMessage.userInfo = userInfo.data
        }
        return profileMessage
    }

    /** The profile card, placed just before the oldest message shown (or now). */
    private suspend fun fetchRecentSession(uid: Long): ProfileMessageContent {
        // Example: an oldest cached entry at timestamp 5000 gives a card at 4999, so with
        // equal-length timestamps its key sorts before that entry. With an empty cache the card
        // takes the current time.
        val peekFirstMessage = peekFirstMessage()
        val sessionLastTimestamp = peekFirstMessage?.timestamp?.minus(1) ?: System.currentTimeMillis()
        return getProfileMessage(uid, sessionLastTimestamp)
    }

    /**
     * 根据seq区间加载本地消息列表
     */
    private fun loadMessagesFromLocal(
        sessionId: String,
        maxMsgId: Long,
        maxOfficial1V1MsgId: Long,
        localMessageCount: Int = 20
    ): List<MessageEntity> {
        // Queries the stored rows of this user and session bounded by the two ids. The page size
        // defaults to 20, which matches the 20-message thresholds used by the history logic.
        val messages = localRepository.loadMessagesInRange(
            ProfileModule.getCurrentUid(),
            sessionId,
            maxMsgId,
            maxOfficial1V1MsgId,
            localMessageCount
        )
        // toList returns a new list, detached from whatever the DAO handed back.
        return messages.toList()
    }

    private suspend fun fetchSessionHistory(
        sessionId: String,
        readOffset: Long,
        official1V1ReadOffset: Long
    ): Result2<PullMsgHistoryRes> {
        // Turns the wrapped server response into a plain result. A success whose inner data is
        // null becomes a CommonDataNullError failure, so callers can cast after checking for
        // Failure.
        val pullMsgHistoryReq = PullMsgHistoryReq(sessionId, readOffset, official1V1ReadOffset)
        val result =
            messageHttpService.pullHistoryMessages(pullMsgHistoryReq)
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                return data?.let { Result2.Success(data) } ?: Result2.Failure(CommonDataNullError())
            }

            is Result2.Failure -> {
                // Failures are logged with the full request, then returned to the caller
                // unchanged.
                Logger3.error(
                    "tag_message_detail",
                    "loadHistoryMessagesFromRemote failed, req:$pullMsgHistoryReq",
                    result
                )
                return result
            }
        }
    }

    private suspend fun fetchMessageList(
        sessionId: String,
        readOffset: Long,
        official1V1ReadOffset: Long
    ): Result2<PullSessionNewMessageListRes> {
        // Same unwrapping as fetchSessionHistory: null inner data becomes CommonDataNullError.
        val pullSessionNewMessageListReq =
            PullSessionNewMessageListReq(sessionId, readOffset, official1V1ReadOffset)
        val result = messageHttpService.pullMessages(pullSessionNewMessageListReq)
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                return data?.let { Result2.Success(data) } ?: Result2.Failure(CommonDataNullError())
            }

            is Result2.Failure -> {
                Logger3.error(
                    "tag_message_detail",
                    "loadMessagesFromRemote failed, sessionId:$sessionId, sessionMessageReadOffset:$readOffset, sessionOfficial1V1ReadOffset:$official1V1ReadOffset, newMessagesReq:$pullSessionNewMessageListReq",
                    result
                )
                // Builds a new Failure carrying the same error, after logging the offsets that
                // were sent.
                return Result2.Failure(result.error)
            }
        }
    }

    /**
     * 加载本地会话消息和最新消息
     */
    fun loadLocalAndNewMessages(sessionId: Long): LiveData<LocalAndNewMessages> {
        // Saved for loadNewMessages and the history pages.
        this.sessionId = sessionId
        // The returned SingleLiveData and the shared localAndNewMessages both receive the single
        // result the private overload posts.
        return SingleLiveData<LocalAndNewMessages>()
            .also { liveData ->
                launch {
                    loadLocalAndNewMessages(sessionId, liveData)
                }
            }
    }

    /**
     * Loads cached messages first, then pulls new ones. A missing session or a failed pull still
     * posts one result; the history page is loaded while fewer than 20 messages are held.
     */
    private suspend fun loadLocalAndNewMessages(
        toUid: Long,
        liveData: LiveData<LocalAndNewMessages>
    ) {
        // Looks the session up by the other user's uid. A null result means no conversation exists
        // yet.
        val sessionInfo = getMessageManager().getOrCreateSession(toUid)
        if (sessionInfo == null) {
            // No chat yet: only the history page (the profile card) is shown.
            val historyMessages = suspendLoadHistoryMessages()
            // The list is refreshed before the result is posted, so list observers already have
            // the profile card when the load result arrives.
            refreshMessages()
            postLocalAndNewMessages(
                liveData,
                LocalAndNewMessages(Result2.Success(emptyList()), max(messageCache.size - 1, 0), historyMessages)
            )
            return
        }
        // The session's server id is a String. From here on it is the key used for indexing,
        // storage and official-session checks.
        val sessionId = sessionInfo.sessionId
        // Saved on the property so later calls that read sessionKey, such as the group send and
        // updateReadOffset, see it.
        sessionKey = sessionId
        // The page of stored messages up to the last one this device read.
        val localMessages = loadMessagesFromLocal(sessionId, sessionInfo.readOffsetMsgId, sessionInfo.official1V1ReadOffsetMsgId)
        Logger3.i("tag_message_detail", "loadLocalMessages, sessionInfo:$sessionInfo, localMessages:$localMessages")
        // Local messages enter the cache before the remote pull, so the offsets below count them.
        for (item in localMessages.map { it.toMessageItem() }) {
            putMessageIndex(sessionId, item)
        }
        // Asks for the messages after the session's read offsets, which are the same bounds the
        // local page just used.
        val first = fetchMessageList(sessionId, sessionInfo.readOffsetMsgId, sessionInfo.official1V1ReadOffsetMsgId)
        // On a failed pull the local page is still shown. History is topped up when the cache
        // holds fewer than 20 entries, and the failure is posted.
        if (first is Result2.Failure) {
            // The size counts every cached entry, including a profile card or local-only items,
            // not only server messages.
            val historyMessages = if (messageCache.size < 20) suspendLoadHistoryMessages() else Result2.Success(emptyList())
            refreshMessages()
            postLocalAndNewMessages(
                liveData,
                LocalAndNewMessages(first, max(messageCache.size - 1, 0), historyMessages)
            )
            return
        }
        // The cast holds because the Failure case returned above.
        val sessionMessageData = (first as Result2.Success<PullSessionNewMessageListRes>).data.sessionMessageData
        val remoteMessages = sessionMessageData.messages
        // Nothing new on the server. The post carries an empty success list, and the session is
        // not updated.
        if (remoteMessages.isNullOrEmpty()) {
            Logger3.i("tag_message_detail", "loadLocalAndNewMessages, messages is null, sessionInfo:$sessionInfo")
            val historyMessages = if (messageCache.size < 20) suspendLoadHistoryMessages() else Result2.Success(emptyList())
            refreshMessages()
            // max keeps the offset at 0 rather than -1 when the cache is empty.
            postLocalAndNewMessages(
                liveData,
                LocalAndNewMessages(Result2.Success(emptyList()), max(messageCache.size - 1, 0), historyMessages)
            )
            return
        }
        // Sorted with SeqComparator before indexing, storing and posting, so every later step sees
        // the same order.
        val re = remoteMessages.sortedWith(SeqComparator())
        Logger3.i("tag_message_detail", "loadLocalAndNewMessages, remoteMessages:$re")
        for (item in re) {
            putMessageIndex(sessionId, item)
        }
        // Stored before history is loaded, so a history page read from the database can already
        // include these rows.
        localRepository.insertMessages(re.map { it.toMessageEntity(sessionId) })
        // The 20 here counts the cache after the new messages were added.
        val historyMessages = if (messageCache.size < 20) suspendLoadHistoryMessages() else Result2.Success(emptyList())
        // The list opens at the first new message.
        val firstNew = re.first()
        // Example: five older local entries followed by three new ones with later keys put the
        // first new message at index 5. When isSameItem matches nothing, the last index is used,
        // which is 0 for an empty cache.
        val offsetPos = messageCache.values.indexOfFirst { it.isSameItem(firstNew) }.let { if (it < 0) max(messageCache.size - 1, 0) else it }
        Logger3.i("tag_message_detail", "loadLocalAndNewMessages, offsetPos:$offsetPos")
        // The session entry is updated only after its messages are stored.
        getMessageManager().updateSession(sessionMessageData.toImSession(toUid))
        // The refresh comes after any history page, so the posted list holds local, new and
        // history messages together.
        refreshMessages()
        postLocalAndNewMessages(
            liveData,
            LocalAndNewMessages(Result2.Success(re), offsetPos, historyMessages)
        )
    }

    /**
     * The per-call SingleLiveData is sent first, then the shared stream behind observeMessages.
     */
    private fun postLocalAndNewMessages(liveData: LiveData<LocalAndNewMessages>, value: LocalAndNewMessages) {
        liveData.send(value)
        localAndNewMessages.send(value)
    }

    /**
     * 加载历史消息
     */
    fun loadHistoryMessages(): LiveData<Result2<List<MessageItem>>> {
        // Refreshes the list before sending the page, so observers of the result can read the
        // updated list.
        return SingleLiveData<Result2<List<MessageItem>>>().also { liveData ->
            launch {
                val result = suspendLoadHistoryMessages()
                refreshMessages()
                liveData.send(result)
            }
        }
    }

    /**
     * Loads one page of older messages. Local storage is tried first. The server is asked only
     * when fewer than 20 local messages come back. When the history runs out, the other user's
     * profile card is put before the oldest message.
     */
    private suspend fun suspendLoadHistoryMessages(): Result2<List<MessageItem>> {
        // Looks the session up by the uid in the sessionId property. Callers therefore need
        // loadLocalAndNewMessages, or a direct assignment, to have set it.
        val sessionInfo = getMessageManager().getOrCreateSession(sessionId)
        // With no session, only the profile card is indexed. The result is always an empty page.
        if (sessionInfo == null) {
            val messageRes = fetchRecentSession(sessionId)
            // The card is indexed under a null key, so its key uses the two-part timestamp_seqId
            // form.
            putMessageIndex(null, messageRes)
            return Result2.Success(emptyList())
        }

        // This local String shadows the Long sessionId property. The calls below that need the uid
        // use this.sessionId explicitly.
        val sessionId = sessionInfo.sessionId
        // The oldest cached message with a server id sets where the next page starts. A profile
        // card or local-only items cannot be used because they have no usable id.
        val firstValidMessage = findFirstMessage()
        Logger3.d("tag_message_detail", "loadHistoryMessages, firstValidMessage:$firstValidMessage")

        var sessionReadOffsetMessageId: Long
        var sessionOfficial1V1ReadOffset: Long

        if (firstValidMessage != null) {
            if (sessionId.isOfficialImSession()) {
                // Official sessions page by their own ids. A first message with official id 5
                // gives offset 4 and keeps its msgId. With 0 the offset would be -1, so the else
                // branch steps msgId back by one and sets the offset to Long.MAX_VALUE.
                sessionOfficial1V1ReadOffset = firstValidMessage.official1V1MsgId - 1
                if (sessionOfficial1V1ReadOffset >= 0) {
                    sessionReadOffsetMessageId = firstValidMessage.msgId
                } else {
                    // seqId below zero: step back one msgId instead
                    sessionReadOffsetMessageId = firstValidMessage.msgId - 1
                    sessionOfficial1V1ReadOffset = Long.MAX_VALUE
                }
            } else {
                // Other sessions page by msgId alone, starting just below the oldest loaded
                // message, with the official offset fixed at 0.
                sessionReadOffsetMessageId = firstValidMessage.msgId - 1
                sessionOfficial1V1ReadOffset = 0
            }
        } else {
            // Nothing with a server id is cached, so the page is read from the session's stored
            // read offsets.
            sessionReadOffsetMessageId = sessionInfo.readOffsetMsgId
            sessionOfficial1V1ReadOffset = sessionInfo.official1V1ReadOffsetMsgId
        }

        Logger3.d("tag_message_detail", "loadHistoryMessages, loadMessagesFromLocal, sessionId:$sessionId, sessionReadOffsetMessageId:$sessionReadOffsetMessageId, sessionOfficial1V1ReadOffset:$sessionOfficial1V1ReadOffset")
        // Non-official sessions pass Long.MAX_VALUE as the official bound, so only the msgId bound
        // limits the query.
        val localMessages = loadMessagesFromLocal(sessionId, sessionReadOffsetMessageId, if (sessionId.isOfficialImSession()) sessionOfficial1V1ReadOffset else Long.MAX_VALUE)
        val messages = localMessages.map { it.toMessageItem() }
        messages.forEach { messageItem ->
            putMessageIndex(sessionId, messageItem)
        }
        // A full local page of 20 is returned without asking the server. The cache already holds
        // these messages.
        if (localMessages.size >= 20) {
            // 本地数据有足够的消息数量
            return Result2.Success(messages)
        }

        // 本地数据不足, 从服务端拉历史消息
        val firstValidMessage2 = findFirstMessage()
        Logger3.d("tag_message_detail", "loadHistoryMessages, firstValidMessage2:$firstValidMessage2")
        // Recomputed after the local page was indexed, so the server request starts below the
        // oldest message now cached. Example: in a non-official session, an oldest msgId of 120
        // requests history from 119.
        if (firstValidMessage2 != null) {
            if (sessionId.isOfficialImSession()) {
                sessionOfficial1V1ReadOffset = firstValidMessage2.official1V1MsgId - 1
                if (sessionOfficial1V1ReadOffset >= 0) {
                    sessionReadOffsetMessageId = firstValidMessage2.msgId
                } else {
                    // seqId below zero: step back one msgId instead
                    sessionReadOffsetMessageId = firstValidMessage2.msgId - 1
                    sessionOfficial1V1ReadOffset = Long.MAX_VALUE
                }
            } else {
                sessionReadOffsetMessageId = firstValidMessage2.msgId - 1
                sessionOfficial1V1ReadOffset = 0
            }
        }
        Logger3.d("tag_message_detail", "loadHistoryMessages, loadHistoryMessagesFromRemote, sessionId:$sessionId, sessionReadOffsetMessageId:$sessionReadOffsetMessageId, sessionOfficial1V1ReadOffset:$sessionOfficial1V1ReadOffset")
        // A failure here never discards the local page already indexed. It is either returned
        // alongside the local messages or replaces them in the result.
        val historyMessagesRes = fetchSessionHistory(sessionId, sessionReadOffsetMessageId, sessionOfficial1V1ReadOffset)
        if (historyMessagesRes is Result2.Failure) {
            // MESSAGE_NO_MORE_NEW marks the end of history and yields the local page. Any other
            // failure is returned unchanged.
            if (historyMessagesRes.error.serverCode != ServerCode.MESSAGE_NO_MORE_NEW.code) {
                return historyMessagesRes
            }
            if (!sessionId.isOfficialImSession()) {
                // this.sessionId is the other user's uid. The local sessionId is the server
                // session id used for the key.
                val messageRes = fetchRecentSession(this.sessionId)
                putMessageIndex(sessionId, messageRes)
            }
            return Result2.Success(messages)
        }
        // ifEmpty is inline, so the return inside the lambda returns from
        // suspendLoadHistoryMessages, not from the lambda.
        val historyMessages = (historyMessagesRes as Result2.Success).data.messages.orEmpty().ifEmpty {
            Logger3.d("tag_message_detail", "loadHistoryMessages, historyMessages is empty, sessionInfo:$sessionInfo")
            if (!sessionId.isOfficialImSession()) {
                // 不是官方 im 的消息拉列表没有数据, 则拉最近会话消息
                val messageRes = fetchRecentSession(this.sessionId)
                putMessageIndex(sessionId, messageRes)
            }
            return Result2.Success(messages)
        }
        // The server page is put in ascending msgId order before it is stored and indexed.
        val sortedHistoryMessages = historyMessages.sortedBy { it.msgId }

        // Rows are written before indexing, so the database holds the page even if indexing is
        // interrupted by cancellation.
        localRepository.insertMessages(sortedHistoryMessages.map { it.toMessageEntity(sessionId) })

        sortedHistoryMessages.forEach { messageItem ->
            putMessageIndex(sessionId, messageItem)
        }
        // A short server page means history ran out. Non-official sessions then also show the
        // profile card.
        if (sortedHistoryMessages.size < 20) {
            if (!sessionId.isOfficialImSession()) {
                val messageRes = fetchRecentSession(this.sessionId)
                putMessageIndex(sessionId, messageRes)
            }
        }
        // The result lists the local page first, then the server page. The cache orders them by
        // key regardless.
        return Result2.Success(messages + sortedHistoryMessages)
    }

    /**
     * 加载最新消息列表
     */
    fun loadNewMessages(): LiveData<Result2<List<MessageItem>>> {
        // A fresh SingleLiveData per call receives exactly one result: an empty success, the new
        // messages, or the failure.
        return SingleLiveData<Result2<List<MessageItem>>>().also { liveData ->
            launch {
                val sessionManager = getMessageManager()
                val session =
                    sessionManager.getOrCreateSession(sessionId) ?: return@launch liveData.send(Result2.Success(emptyList()))
                // Shadows the Long property with the server session id. The updateSession call
                // below reaches the uid through this@SessionDetailViewModel.
                val sessionId = session.sessionId
                val result = fetchMessageList(
                    sessionId,
                    session.readOffsetMsgId,
                    session.official1V1ReadOffsetMsgId
                )
                when (result) {
                    is Result2.Success -> {
                        val messageData = result.data.sessionMessageData
                        val messages = messageData.messages
                        // A null or empty list is posted as an empty success. Nothing is inserted
                        // and the session is not updated.
                        if (messages.isNullOrEmpty()) {
                            Logger3.warn(
                                "tag_message_detail",
                                "loadNewMessages, messages is empty, sessionInfo:$session"
                            )
                            // 没有新消息跳过
                            liveData.send(Result2.Success(emptyList()))
                            return@launch
                        }
                        // Sorted with SeqComparator, as in the initial load.
                        val newMessages = messages.sortedWith(SeqComparator())
                        newMessages.forEach {
                            putMessageIndex(sessionId, it)
                        }
                        // 发送最新消息
                        refreshMessages()
                        // 插入到本地
                        localRepository.insertMessages(
                            newMessages.map {
                                it.toMessageEntity(sessionId)
                            }
                        )
                        // The manager's session entry is keyed by the other user's uid, so the
                        // property is passed rather than the local session id.
                        getMessageManager().updateSession(
                            messageData.toImSession(this@SessionDetailViewModel.sessionId)
                        )
                        liveData.send(Result2.Success(newMessages))
                    }

                    is Result2.Failure -> {
                        liveData.send(result)
                    }
                }
            }
        }
    }

    /**
     * A new message in a session: when it is this chat's session, its new messages are pulled,
     * shown and stored.
     */
    override fun onSessionChanged(sessionInfo: SessionInfo) {
        // The manager calls this for session changes. All the work runs in a launch on this view
        // model's scope, and the callback returns at once.
        super.onSessionChanged(sessionInfo)
        // 会话ID一致
        launch {
            // Resolves the session of the chat on screen. Events for any other session end here
            // without a network call.
            val activeUser = getMessageManager().getOrCreateSession(sessionId)
            if (sessionInfo.sessionId != activeUser?.sessionId) {
                // 非同一个会话，则放弃处理
                return@launch
            }
            val sessionUID = sessionInfo.sessionId
            // Pulls from the stored read offsets of the active session, not from the changed
            // session's values.
            val result = fetchMessageList(sessionUID, activeUser.readOffsetMsgId, activeUser.official1V1ReadOffsetMsgId)
            if (result is Result2.Failure) {
                Logger3.e("tag_message_detail", "onNewMessage, sessionInfo:$sessionInfo", result)
                return@launch
            }
            val messageListRes =
                (result as Result2.Success<PullSessionNewMessageListRes>).data.sessionMessageData
            val messageList = messageListRes.messages
            if (messageList.isNullOrEmpty()) {
                // 消息列表为空
                Logger3.i("tag_message_detail", "onNewMessage, messages is empty, sessionInfo:$sessionInfo")
                return@launch
            }
            // 先排序，再依次插入列表和数据库
            val sortedLisr = messageList.sortedBy { it.seqId }
            // 依次插入列表
            sortedLisr.forEach { putMessageIndex(sessionUID, it) }
            // The list is refreshed before the database insert and the session update.
            refreshMessages()
            val list = sortedLisr.map { it.toMessageEntity(sessionUID) }
            // 依次插入数据库
            localRepository.insertMessages(list)
            // 更新会话列表信息
            val session = messageListRes.toImSession(sessionId)
            // updateSession gets a session built with the uid property. The messages were stored
            // under the server session id.
            getMessageManager().updateSession(session)
            // 刷新消息列表
            newMessagesLiveData.send(sortedLisr)
        }
    }

    /**
     * 发送消息
     * @param type 消息类型
     * @param content 消息内容
     * @param fromScene 消息来源场景
     * 流程：
     * 1. 根据消息类型调用不同处理逻辑：
     *    - IMAGE: 调用sendImageMessage处理图片消息
     *    - VIDEO: 调用sendVideoMessage处理视频消息
     *    - 其他: 创建MessageBody并调用sendMessage
     */
    fun sendMessage(content: String, fromScene: Int, type: MessageType) {
        // One launch per send. Image and video paths compress and upload before the shared
        // sendMessage overload runs.
        launch {
            when (type) {
                MessageType.IMAGE -> {
                    // The content string is a local file path here, not message text.
                    sendImageMessage(content, fromScene, type)
                }
                MessageType.VIDEO -> {
                    sendVideoMessage(content, fromScene, type)
                }
                else -> {
                    val body = MessageBody(
                        type = type.type,
                        content = content,
                        subType = type.subType
                    )
                    sendMessage(body, fromScene)
                }
            }
        }
    }

    suspend fun sendImageMessage(filePath: String, fromScene: Int, type: MessageType) {
        // compressImage's success data supplies the path that gets uploaded and the width and
        // height put in ImageContent.
        val compressedPath = compressImage(filePath, 750, 1334, 500, 50)
        if (compressedPath is Result2.Failure) {
            Logger3.error(
                "tag_message_detail",
                "sendImageMessage, compress failed, filePath:$filePath",
                compressedPath
            )
            messageResult.send(compressedPath)
            return
        }
        val resultPath = (compressedPath as Result2.Success).data
        val localFile = UploadFile.LocalFile(
            resultPath.path,
            UploadFile.FileType.IMAGE,
            scene = CommonScenes.CHAT
        )
        // The upload result's data is the string stored as the image url.
        val uploadResult = App.instance.ossService.suspendUploadFile(localFile)
        if (uploadResult is Result2.Failure) {
            Logger3.error(
                "tag_message_detail",
                "sendImageMessage, upload failed, filePath:$filePath",
                uploadResult
            )
            messageResult.send(uploadResult)
            return
        }
        val url = (uploadResult as Result2.Success).data
        val imageContent = ImageContent(url, resultPath.width, resultPath.height)
        // toJson2 can yield null or empty. That is reported as CommonDataNullError and nothing is
        // sent.
        val imageContentStr = imageContent.toJson2()
        if (imageContentStr.isNullOrEmpty()) {
            messageResult.send(Result2.Failure(CommonDataNullError()))
            return
        }
        val messageBody = MessageBody(
            type = type.type,
            content = imageContentStr,
            subType = type.subType
        )
        sendMessage(messageBody, fromScene)
    }

    /**
     * 发送带视频的消息
     *
     * @param filePath 文件路径
     */
    suspend fun sendVideoMessage(filePath: String, fromScene: Int, type: MessageType) {
        // The size is measured in KB on the original file, before compression. Example: a 12000 KB
        // file exceeds 10240 and stops here with MessageSizeLimitedError.
        val size = File(filePath).getLengthKb()
        if (size > 10240L) {
            Logger3.i("tag_message_detail", "sendVideoMessage, file size limited, size:${size}KB")
            messageResult.send(Result2.Failure(MessageSizeLimitedError(10240)))
            return
        }
        // The compressed result supplies the path to upload and the width and height put into
        // VideoContent.
        val compressResult = compressVideo(filePath, 200)
        if (compressResult is Result2.Failure) {
            Logger3.e("tag_message_detail", "sendVideoMessage, compress failed, filePath:$filePath", compressResult)
            messageResult.send(compressResult)
            return
        }
        val compressFile = (compressResult as Result2.Success).data
        // The thumbnail is taken from the original file, not the compressed one.
        val coverResult = getVideoThumbnail(filePath)
        if (coverResult is Result2.Failure) {
            Logger3.e("tag_message_detail", "sendVideoMessage, get video thumbnail, filePath:$filePath", coverResult)
            messageResult.send(coverResult)
            return
        }
        val coverFilePath = (coverResult as Result2.Success).data
        val compressFilePath = compressFile.path
        // 封面和视频并行上传
        val videoThumbnailDeferred = getOrCreateScope().async { uploadVideoThumbnail(coverFilePath) }
        val videoDeferred = getOrCreateScope().async { uploadCompressedVideo(compressFilePath) }
        val coverUploadResult = videoThumbnailDeferred.await()
        val videoUploadResult = videoDeferred.await()

        // 压缩后的视频已经没有用了，需要删除
        if (compressFilePath != filePath) {
            // compressVideo can return the input path itself. Deleting only when the paths differ
            // keeps the user's original file.
            compressFilePath.deleteIfExists()
        }
        // 封面已经用不到了，需要删除
        coverFilePath.deleteIfExists()

        // 检查上传结果，先封面后视频
        if (coverUploadResult is Result2.Failure) {
            // A cover failure is reported first. A video failure is only reported when the cover
            // succeeded.
            Logger3.e("tag_message_detail", "sendVideoMessage, upload thumbnail failed, filePath:$filePath", coverUploadResult)
            messageResult.send(coverUploadResult)
            return
        }
        if (videoUploadResult is Result2.Failure) {
            Logger3.e("tag_message_detail", "sendVideoMessage, upload video failed, filePath:$filePath", videoUploadResult)
            messageResult.send(videoUploadResult)
            return
        }
        val coverUrl = (coverUploadResult as Result2.Success).data
        val videoUrl = (videoUploadResult as Result2.Success).data
        val jsonContent = VideoContent(
            coverUrl = coverUrl,
            videoUrl = videoUrl,
            width = compressFile.width,
            height = compressFile.height
        ).toJson2()
        if (jsonContent.isNullOrEmpty()) {
            messageResult.send(Result2.Failure(CommonDataNullError()))
            return
        }
        val message = MessageBody(
            type = type.type,
            content = jsonContent,
            subType = type.subType
        )
        sendMessage(message, fromScene)
    }

    /**
     * 上传压缩视频
     * @param compressFilePath 压缩后视频文件路径
     */
    private suspend fun uploadCompressedVideo(compressFilePath: String): Result2<String> {
        // Uploads as VIDEO in the chat scene. The success data is the url put into VideoContent.
        return App.instance.ossService.suspendUploadFile(
            UploadFile.LocalFile(
                compressFilePath,
                UploadFile.FileType.VIDEO,
                scene = CommonScenes.CHAT
            )
        )
    }

    /**
     * 上传视频缩略图
     * @param thumbnailPath 缩略图路径
     */
    private suspend fun uploadVideoThumbnail(thumbnailPath: String): Result2<String> {
        // The thumbnail is uploaded as IMAGE with the same chat scene as the video.
        return App.instance.ossService.suspendUploadFile(
            UploadFile.LocalFile(
                thumbnailPath,
                UploadFile.FileType.IMAGE,
                scene = CommonScenes.CHAT
            )
        )
    }

    /**
     * Order matters: index the messages, refresh the list, persist them, update the manager's
     * session, then post. The list updates before storage and observers run last.
     */
    suspend fun sendMessage(messageBody: MessageBody, fromScene: Int) {
        // The whole MessageBody is serialized and sent as one string. Null or empty output stops
        // here with CommonDataNullError.
        val messageBodyStr = messageBody.toJson2()
        if (messageBodyStr.isNullOrEmpty()) {
            messageResult.send(Result2.Failure(CommonDataNullError()))
            return
        }
        val messageManager = getMessageManager()
        // The session is resolved by the uid in the sessionId property, so that must be set before
        // sending.
        val sessionInfo = messageManager.getOrCreateSession(sessionId)
        // The latest message id of the session goes out as the read offset. It falls back to 0
        // when there is no session yet.
        val messageTime = sessionInfo?.getLatestMessageId() ?: 0L
        val messageSendReq = MessageSendReq(
            sessionId,
            messageBodyStr,
            messageTime,
            fromScene
        )
        // The request goes out with the uid, not the server session id.
        val result = messageHttpService.sendMessage(messageSendReq)
        Logger3.info(
            "tag_message_detail",
            "sendMessage, sessionInfo:$sessionInfo, sendReq:$messageSendReq",
            result
        )
        // Any non-success is handled as a Failure. Depending on the server code, local items are
        // added so the user sees what happened to the message.
        if (result !is Result2.Success) {
            val value = (result as Result2.Failure).error
            // FUNCTION_BLOCK only reports the error. Nothing is added to the list or stored.
            if (value.serverCode == ServerCode.FUNCTION_BLOCK.code) {
                messageResult.send(Result2.Failure(value))
                return
            }
            // The failure payload can carry a MessageSendRes. When it does, its session id and
            // messages are used below, and each stays null otherwise.
            val data = value.data as? MessageSendRes
            val newSession = data?.newSession
            val newSessionId = newSession?.sessionId
            val newMessages = newSession?.messages
            val addMessages = ArrayList<MessageItem>()
            when (value.serverCode) {
                // Shows the server's messages plus a type -1 item with sender 0, timed just after
                // the latest of them. Example: server messages at 1000 and 1002 put the type -1
                // item at 1003.
                ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> {
                    if (!newMessages.isNullOrEmpty()) {
                        addMessages.addAll(newMessages)
                    }
                    val tipBody =
                        MessageBody(type = -1).toJson2() ?: ""
                    addMessages.add(
                        MessageItem.create(
                            tipBody,
                            0L,
                            nextMessageTime(newMessages)
                        )
                    )
                }

                ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code -> {
                    // The body is re-added through createAt, timed 1 ms after the last cached
                    // message.
                    addMessages.add(MessageItem.createAt(messageBodyStr, nextMessageTime(null)))
                }

                ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> {
                    // The sent message takes nextMsgTime and the type -1 item takes nextMsgTime +
                    // 1, so they sort in that order.
                    val nextMsgTime = nextMessageTime(null)
                    addMessages.add(
                        MessageItem.create(
                            messageBodyStr,
                            ProfileModule.getCurrentUid(),
                            nextMsgTime
                        )
                    )
                    val tipBody =
                        MessageBody(type = -1).toJson2() ?: ""
                    addMessages.add(MessageItem.create(tipBody, 0L, nextMsgTime + 1))
                }

                else -> {
                    // The local copy is marked with sendStatus 2, the value resendMessage's
                    // comments call a failed send.
                    val nextMsgTime = nextMessageTime(null)
                    addMessages.add(
                        MessageItem.create(messageBodyStr, ProfileModule.getCurrentUid(), nextMsgTime).apply { sendStatus = 2 }
                    )
                    // An empty server message adds nothing. Only the failed copy is shown then.
                    val errorMessage = value.msg
                    if (errorMessage.isNotEmpty()) {
                        // Server error text is shown as a type 100 message after the sent one
                        val errorBody = MessageBody(type = 100)
                        errorBody.content = errorMessage
                        val content = errorBody.toJson2()
                        addMessages.add(
                            MessageItem.create(
                                content ?: "",
                                ProfileModule.getCurrentUid(),
                                nextMsgTime + 1
                            )
                        )
                    }
                }
            }
            // Keys are built with newSessionId, which is null when the failure carried no session.
            // The two-part key form is used then.
            if (addMessages.isNotEmpty()) {
                addMessages.forEach {
                    putMessageIndex(newSessionId, it)
                }
                refreshMessages()
                // Only a server-supplied session is written to the local repository and then
                // given to the manager.
                newSession?.let {
                    // Only items with msgId above 0 are stored. The locally created items stay in
                    // the cache alone.
                    val entities = addMessages.filter { message -> message.msgId > 0 }.map { message ->
                        message.toMessageEntity(it.sessionId)
                    }
                    localRepository.insertMessages(entities)
                    // The session is built with the uid property, as on the success path.
                    val imSession = it.toImSession(sessionId)
                    getMessageManager().updateSession(imSession)
                }
            }
            // The original failure is sent, not a rebuilt one, so observers get the server code
            // and message.
            messageResult.send(result)
            return
        }
        // Success path: a null payload or an empty message list both report CommonDataNullError,
        // and nothing is indexed.
        val messageSendRes = result.data.data
        if (messageSendRes == null) {
            Logger3.warn(
                "tag_message_detail",
                "sendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$messageSendReq"
            )
            messageResult.send(Result2.Failure(CommonDataNullError()))
            return
        }
        val newSession = messageSendRes.newSession
        val newMessages = newSession.messages
        if (newMessages.isNullOrEmpty()) {
            Logger3.warn(
                "tag_message_detail",
                "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$messageSendReq"
            )
            messageResult.send(Result2.Failure(CommonDataNullError()))
            return
        }
        val newSessionId = newSession.sessionId
        // The server's session id becomes sessionKey and is the key for indexing and storage
        // below.
        sessionKey = newSessionId
        newMessages.forEach {
            putMessageIndex(
                newSessionId,
                it
            )
        }
        refreshMessages()
        val entities = newMessages.map {
            it.toMessageEntity(newSessionId)
        }
        localRepository.insertMessages(entities)
        getMessageManager().updateSession(newSession.toImSession(sessionId))
        // toList hands observers a separate list from the server response.
        messageResult.send(Result2.Success(newMessages.toList()))
    }

    /**
     * 重发消息
     * @param content 要重发的消息内容
     * @param fromScene 消息来源场景
     * 流程：
     * 1. 设置消息状态为发送中并更新UI
     * 2. 获取或创建会话信息，构建消息发送请求
     * 3. 调用API发送消息到服务器
     * 4. 根据服务器响应处理结果（成功/失败）
     * 5. 更新本地数据库和UI状态
     */
    fun resendMessage(content: MessageItem, fromScene: Int) {
        // The MessageItem passed in is changed in place. Because the cache holds that same object,
        // the list sees the new status without a re-index.
        launch {
            // 标记为发送中
            content.sendStatus = 1
            // Sent on newMessagesLiveData so the screen redraws this one item as sending.
            newMessagesLiveData.send(listOf(content))
            val newSession = getMessageManager().getOrCreateSession(sessionId)
            // Like sendMessage, the session's latest message id is sent and falls back to 0
            // without a session.
            val lastReadMessageId = newSession?.getLatestMessageId() ?: 0L
            val sendReq = MessageSendReq(
                sessionId,
                content.content,
                lastReadMessageId,
                fromScene
            )
            // The stored content string is sent again as it is; no MessageBody is rebuilt.
            val result = messageHttpService.sendMessage(sendReq)
            Logger3.it("tag_message_detail", "resendMessage, toUid:$sessionId, content:$content", result)
            if (result is Result2.Success) {
                val data = result.data.data
                if (data != null) {
                    val session = data.newSession
                    val messages = session.messages
                    if (!messages.isNullOrEmpty()) {
                        val sessionId = session.sessionId
                        // The old local copy is removed under the server's session id. It only
                        // leaves the cache if that key matches the one it was first indexed under.
                        removeMessage(sessionId, content)
                        messages.forEach {
                            putMessageIndex(sessionId, it)
                        }
                        refreshMessages()
                        localRepository.insertMessages(messages.map { it.toMessageEntity(sessionId) })
                        getMessageManager().updateSession(session.toImSession(this@SessionDetailViewModel.sessionId))
                        // Only the first returned message is reported, although all of them were
                        // indexed and stored.
                        messageResult.send(Result2.Success(listOf(messages.first())))
                    } else {
                        // A success with no messages is treated as a failed send: status 2 is set
                        // and CommonDataNullError is reported.
                        Logger3.wn("tag_message_detail", "resendMessage, messages is null, sessionInfo:$newSession, sendReq:$sendReq")
                        // 标记为发送失败
                        content.sendStatus = 2
                        newMessagesLiveData.send(listOf(content))
                        messageResult.send(Result2.Failure(CommonDataNullError()))
                    }
                } else {
                    // A success with a null payload gets the same handling as an empty message
                    // list.
                    Logger3.wn("tag_message_detail", "resendMessage, data is null, sessionInfo:$newSession, sendReq:$sendReq")
                    // 标记为发送失败
                    content.sendStatus = 2
                    newMessagesLiveData.send(listOf(content))
                    messageResult.send(Result2.Failure(CommonDataNullError()))
                }
            } else if (result is Result2.Failure) {
                // 标记为发送失败
                content.sendStatus = 2
                newMessagesLiveData.send(listOf(content))
                // The error is rebuilt through createError from the server code and message.
                messageResult.send(
                    Result2.Failure(createError(result.error.serverCode, result.error.msg))
                )
            }
        }
    }

    /**
     * 拉取群消息列表: the group's stored messages, then its new messages from the server.
     */
    fun loadGroupLocalAndNewMessages(): LiveData<LocalAndNewMessages> {
        // The one-to-one loaders read sessionId; this one reads familyId and writes sessionKey
        // before reading anything else.
        val liveData = SingleLiveData<LocalAndNewMessages>()
        launch {
            // If the session is not found, an empty SessionInfo is used, so nothing is read from
            // this device and the pull starts from the group read offset.
            val sessionInfo = getMessageManager().findSessionByFamilyId(familyId) ?: SessionInfo("", emptyList(), 0, 0)
            // sessionKey starts as the stored session's id, or an empty string when none is found,
            // and is used for the local lookups.
            sessionKey = sessionInfo.sessionId
            val lastMessage = sessionInfo.latestMessageInfo
            //  本地消息
            val localMessages = loadMessagesFromLocal(sessionInfo.sessionId, lastMessage?.msgId ?: 0, Long.MAX_VALUE)
            Logger3.info("tag_message_detail", "loadLocalGroupMessages, sessionInfo:$sessionInfo, localMessages:$localMessages")
            val localMessageItems = localMessages.map { it.toMessageItem() }
            for (localMessage in localMessageItems) {
                // Every local message is added to the cache under the view model's sessionKey.
                // All offset positions below are indexes into that key-ordered map.
                putMessageIndex(sessionKey, localMessage)
            }
            // With closeGroupNewMsg set, only the local page is shown. Nothing is pulled, stored,
            // or updated on the manager.
            if (MessageLocalService.closeGroupNewMsg) {
                Logger3.info("tag_message_detail", "closeGroupNewMsg")
                // 关闭群聊消息2收取，不获取新消息，不更新本地消息
                refreshMessages()
                postLocalAndNewMessages(
                    liveData,
                    LocalAndNewMessages(
                        Result2.Success(listOf()),
                        max(messageCache.size - 1, 0),
                        Result2.Success(localMessageItems)
                    )
                )
            } else {
                // Pulls from MessageLocalService.groupChatMessageId, the read id last stored by
                // updateReadOffset, not from the session's own offset.
                val offlineMessages = loadGroupNewMessagesFromRemote(sessionKey, familyId, MessageLocalService.groupChatMessageId)
                // 拉取消息失败
                if (offlineMessages is Result2.Failure) {
                    // A failed pull still shows the local page and posts the failure.
                    refreshMessages()
                    postLocalAndNewMessages(
                        liveData,
                        LocalAndNewMessages(
                            offlineMessages,
                            max(messageCache.size - 1, 0),
                            Result2.Success(localMessageItems)
                        )
                    )
                    return@launch
                }
                offlineMessages as Result2.Success<PullGroupSessionNewMessageListRes>
                val messages = offlineMessages.data.imSessionMessage
                // From here on the server's session id is the key. Remote messages are indexed
                // under it even if local ones were indexed under the stored id.
                sessionKey = messages.sessionId
                // forbidden is set from every successful pull, including one with no messages.
                forbidden = messages.forbidden
                val remoteMessages = messages.messages
                // 无新消息
                if (remoteMessages.isNullOrEmpty()) {
                    Logger3.info(
                        "tag_message_detail",
                        "loadLocalAndNewGroupMessages, messages is null, sessionInfo:$sessionInfo"
                    )
                    refreshMessages()
                    postLocalAndNewMessages(
                        liveData,
                        LocalAndNewMessages(
                            Result2.Success(listOf()),
                            max(messageCache.size - 1, 0),
                            Result2.Success(localMessageItems)
                        )
                    )
                    // Unlike the one-to-one path, the session is updated even when no new messages
                    // came back.
                    getMessageManager().updateSession(messages.toSessionDetail(familyId))
                    return@launch
                }
                // 定位消息
                var offsetPosition = max(messageCache.size - 1, 0)
                // Remote group messages are put in ascending seqId order here.
                val remoteMessageList =
                    remoteMessages.sortedBy { it.seqId }
                Logger3.info(
                    "tag_message_detail",
                    "loadLocalAndNewGroupMessages, remoteMessages:$remoteMessageList"
                )
                for (remoteMessage in remoteMessageList) {
                    putMessageIndex(sessionKey, remoteMessage)
                }
                // Loads profiles for every sender at once. The returned map is not read here.
                ProfileModule.fetchUserInfoMap(remoteMessageList.map { it.senderUid }.toSet(), false, null)
                val dbEntities = remoteMessageList.map { message ->
                    message.toMessageEntity(sessionKey)
                }
                localRepository.insertMessages(dbEntities)
                val messageItems = Result2.Success(localMessageItems)
                // The index is taken in the key order of the cache, which now holds both local
                // and remote messages.
                val offset = messageCache.values.indexOfFirst { it.seqId == remoteMessageList.first().seqId }
                offsetPosition = if (offset < 0) offsetPosition else offset
                Logger3.info("tag_message_detail", "loadLocalAndNewGroupMessages, offsetPos:$offsetPosition")
                refreshMessages()
                getMessageManager().updateSession(messages.toSessionDetail(familyId))
                // The new messages go into the first field and the local page into the history
                // field.
                postLocalAndNewMessages(liveData, LocalAndNewMessages(Result2.Success(remoteMessageList), offsetPosition, messageItems))
            }
        }
        return liveData
    }

    /**
     * Each request carries the current time. The same call serves both new-message pulls and
     * history gap filling.
     */
    private suspend fun loadGroupNewMessagesFromRemote(sessionId: String, groupId: Long, readOffsetMessageId: Long): Result2<PullGroupSessionNewMessageListRes> {
        val newMessagesReq = PullGroupSessionNewMessageListReq(sessionId, groupId, readOffsetMessageId, System.currentTimeMillis())
        val res = messageHttpService.pullGroupMessages(newMessagesReq)
        if (res is Result2.Failure) {
            Logger3.e("tag_message_detail", "loadGroupMessagesFromRemote failed, sessionId:$sessionId, groupId: $groupId, sessionMessageReadOffset:$readOffsetMessageId, newMessagesReq:$newMessagesReq", res)
            return Result2.Failure(res.error)
        } else {
            val res2 = (res as Result2.Success).data
            // A success with null data becomes CommonDataNullError. Otherwise the non-null data is
            // returned.
            return if (res2.data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(res2.data!!)
        }
    }

    /**
     * Same pattern as loadHistoryMessages: the list is refreshed before the page result is sent.
     */
    fun loadGroupHistoryMessages(): LiveData<Result2<List<MessageItem>>> {
        val liveData: LiveData<Result2<List<MessageItem>>> = SingleLiveData()
        launch {
            val res = suspendLoadGroupHistoryMessages()
            refreshMessages()
            liveData.send(res)
        }
        return liveData
    }

    /**
     * The pull uses the current sessionKey and the stored group read id. The family session found
     * here only appears in a log line.
     */
    fun loadGroupNewMessages(): LiveData<Result2<List<MessageItem>>> {
        val liveData: LiveData<Result2<List<MessageItem>>> = SingleLiveData()
        launch {
            val localSession = getMessageManager().findSessionByFamilyId(familyId)
            val res = loadGroupNewMessagesFromRemote(sessionKey, familyId, MessageLocalService.groupChatMessageId)
            if (res is Result2.Failure) {
                liveData.send(res)
                return@launch
            }

            val sessionMessage = (res as Result2.Success).data.imSessionMessage
            // The session key is replaced by the one the server returns before any of the
            // following steps. The message updates and the stored rows then use that key, not the
            // one the request was sent with.
            sessionKey = sessionMessage.sessionId
            // Like the initial load, each successful pull replaces forbidden.
            forbidden = sessionMessage.forbidden
            // A null or empty list is still a success with an empty list. Nothing is stored in
            // that case.
            if (sessionMessage.messages.isNullOrEmpty()) {
                Logger3.w("tag_message_detail", "loadGroupNewMessages, messages is empty, sessionInfo:$localSession")
                liveData.send(Result2.Success<List<MessageItem>>(emptyList()))
                return@launch
            }

            // 升序排列
            val messages = sessionMessage.messages!!.sortedBy { it.msgId }

            // Indexed under the key the server just returned. The list refresh that follows comes
            // before the database write.
            messages.forEach { putMessageIndex(sessionKey, it) }

            refreshMessages()
            // 批量拉取用户信息
            ProfileModule.fetchUserInfoMap(messages.map { it.senderUid }.toSet(), false, null)

            // 存储最新消息
            localRepository.insertMessages(
                messages.map {
                    it.toMessageEntity(sessionKey)
                }
            )
            // The session entry is updated only after the messages are stored.
            getMessageManager().updateSession(sessionMessage.toSessionDetail(familyId))
            liveData.send(Result2.Success<List<MessageItem>>(messages))
        }
        return liveData
    }

    /**
     * 加载群的消息
     */
    suspend fun suspendLoadGroupHistoryMessages(): Result2<List<MessageItem>> {
        // 加载群的本地消息
        val sessionInfo = getMessageManager().findSessionByFamilyId(familyId) ?: return Result2.Success(emptyList())
        // Without a family session an empty page is returned and nothing is pulled.
        val sessionId = sessionInfo.sessionId
        // 先找到第一条可显示的消息
        val firstMessage = findFirstMessage()
        Logger3.info("tag_message_detail", "loadGroupHistoryMessages, firstValidMessage:$firstMessage")
        // Resume just before the first message shown, e.g. a seqId of 105 gives 104. With nothing
        // shown, use the session's stored read offset.
        val sessionReadOffsetMessageId = firstMessage?.seqId?.minus(1) ?: sessionInfo.readOffsetMsgId

        Logger3.info("tag_message_detail", "loadGroupHistoryMessages, loadMessagesFromLocal, sessionId:$sessionId, sessionReadOffsetMessageId:$sessionReadOffsetMessageId")
        // Reads up to 20 stored messages at or below the offset and sorts them by seqId, as the
        // gap search below requires.
        val localMessages = loadMessagesFromLocal(
            sessionId,
            sessionReadOffsetMessageId,
            Long.MAX_VALUE
        ).map { it.toMessageItem() }.sortedBy { it.seqId }

        // 从后往前找到第一处不连续的位置
        var breakSeq = 0L
        val size = localMessages.size
        // Walks from the newest message back and stops at the first gap. Example: seqIds 96, 97,
        // 99, 100 give breakSeq 98. A gap whose upper message has seqId 1 also gives 0, which the
        // code below reads as no gap.
        for (i in (size - 1) downTo 1) {
            val messageItem = localMessages[i]
            val seqId = messageItem.seqId
            val nextMessageItem = localMessages[i - 1]
            val nextSeq = nextMessageItem.seqId
            if (nextSeq != seqId - 1) {
                breakSeq = messageItem.seqId - 1
                break
            }
        }

        var seq: Long
        // No gap found. A non-empty local page is returned as is; an empty one falls through to a
        // server request.
        if (breakSeq == 0L) {
            if (localMessages.isNotEmpty()) {
                // 判断是否连续, 连续的话则不需要拉取网络消息了
                localMessages.forEach { putMessageIndex(sessionId, it) }
                // A contiguous local page is indexed and returned without asking the server.
                return Result2.Success(localMessages)
            }
            // 本地消息为空的情况, 拉取最近20条消息
            seq = sessionReadOffsetMessageId - 20 - 1
        } else {
            // 这个表示不连续了, 需要补充消息
            seq = breakSeq
            // Example: breakSeq 98 gives 77. A seq of 20 or less is kept as it is. With an empty
            // local page, an offset of 104 gives 83.
            if (seq > 20) {
                seq -= 20 + 1
            }
        }

        // 先拉去网络数据
        val netMessagesResult = loadGroupNewMessagesFromRemote(sessionId, familyId, seq.coerceAtLeast(0L))
        if (netMessagesResult is Result2.Failure) {
            // 没有消息了即为成功
            if (netMessagesResult.error.serverCode == ServerCode.MESSAGE_NO_MORE_NEW.code) {
                // MESSAGE_NO_MORE_NEW counts as success, and the local page is returned.
                localMessages.forEach { putMessageIndex(sessionId, it) }
                return Result2.Success(localMessages)
            }
            // Any other failure is returned, and the local page is not indexed.
            return netMessagesResult
        }
        // Only a Success result reaches this line; the page ends where the shown messages start.
        val messages = (netMessagesResult as Result2.Success).data.imSessionMessage.messages
            ?.filter { it.seqId <= sessionReadOffsetMessageId }

        // An empty or null server page after the filter falls back to the local page.
        if (messages.isNullOrEmpty()) {
            Logger3.info("tag_message_detail", "loadHistoryMessages, historyMessages is empty, sessionInfo:$sessionInfo")
            localMessages.forEach { putMessageIndex(sessionId, it) }
            return Result2.Success(localMessages)
        }
        // Local messages are added first, so when seqIds collide the local copy is kept.
        val allMessages = ArrayList<MessageItem>().apply {
            addAll(localMessages)
            addAll(messages)
        }
        // 去重
        val seqSet = mutableSetOf<Long>()
        // Keeps the first message seen for each seqId.
        val allUniqueMessages = mutableListOf<MessageItem>()
        for (message in allMessages) {
            if (seqSet.add(message.seqId)) {
                allUniqueMessages.add(message)
            }
        }
        // The merged list is put in time order before it is stored and indexed.
        val sortedUniqueMessages = allUniqueMessages.sortedWith(MessageTimeComparator())

        // 写入本地
        localRepository.insertMessages(
            sortedUniqueMessages.map { it.toMessageEntity(sessionId) }
        )

        // 塞入待显示队列
        sortedUniqueMessages.forEach { putMessageIndex(sessionId, it) }

        // 加载用户数据
        ProfileModule.fetchUserInfoMap(sortedUniqueMessages.map { it.senderUid }.toSet(), false, null)

        // The returned page holds local and server messages together, deduplicated and in time
        // order.
        return Result2.Success(sortedUniqueMessages)
    }

    /**
     * The group id is passed in by the caller, not read from the familyId property.
     */
    fun sendGroupMessage(content: String, familyId: Long, fromScene: Int, type: MessageType) {
        launch {
            val body = MessageBody(type = type.type, content = content, subType = type.subType)
            sendGroupMessage(body, familyId, fromScene)
        }
    }

    /**
     * Resends the stored body under the familyId property. No status change is shown first, unlike
     * resendMessage.
     */
    fun resendGroupMessage(content: MessageItem, fromScene: Int) {
        launch {
            sendGroupMessage(content.body, familyId, fromScene)
        }
    }

    /**
     * The whole body is serialized into the request, and null or empty output stops the send.
     */
    suspend fun sendGroupMessage(messageBody: MessageBody?, groupId: Long, fromScene: Int) {
        val content = messageBody.toJson2()
        if (content.isNullOrEmpty()) {
            messageResult.send(Result2.Failure(CommonDataNullError()))
            return
        }

        // The session found here only appears in the log lines below.
        val sessionInfo = getMessageManager().findSession(sessionKey)
        // The request carries the current sessionKey and the current time.
        val sendGroupMessageReq = GroupMessageSendReq(
            groupId,
            sessionKey,
            content,
            fromScene,
            System.currentTimeMillis()
        )
        // The outcome is handled like the one-to-one sendMessage: each case ends by sending
        // exactly one value to messageResult.
        val result = messageHttpService.sendGroupMessage(sendGroupMessageReq)
        Logger3.debug("tag_message_detail", "sendGroupMessage, sessionInfo:$sessionInfo, sendReq:$sendGroupMessageReq", result)
        when (result) {
            is Result2.Success -> {
                val resData = result.data.data
                if (resData == null) {
                    Logger3.warn("tag_message_detail", "sendGroupMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendGroupMessageReq")
                    messageResult.send(Result2.Failure(CommonDataNullError()))
                    return
                }

                val sessionMessage = resData.imSessionMessage
                val messages = sessionMessage.messages
                if (messages.isNullOrEmpty()) {
                    Logger3.warn("tag_message_detail", "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendGroupMessageReq")
                    messageResult.send(Result2.Failure(CommonDataNullError()))
                    return
                }

                // The server's session id replaces sessionKey before indexing, storage and the
                // session update.
                val sessionId = sessionMessage.sessionId
                sessionKey = sessionId
                for (message in messages) {
                    putMessageIndex(sessionId, message)
                }
                // The messages show before the database write finishes.
                refreshMessages()

                // toSessionDetail builds the manager's entry from the server session and the group
                // id passed in.
                localRepository.insertMessages(messages.map { it.toMessageEntity(sessionId) })
                val sessionDetail = sessionMessage.toSessionDetail(groupId)
                getMessageManager().updateSession(sessionDetail)
                messageResult.send(Result2.Success(messages.toList()))
            }
            is Result2.Failure -> {
                // A blocked function reports the failure and adds nothing locally.
                if (result.error.serverCode == ServerCode.FUNCTION_BLOCK.code) {
                    messageResult.send(Result2.Failure(result.error))
                } else {
                    // The failure payload may carry a GroupMessageSendRes. When it does, its
                    // messages and session are used below.
                    val resData = result.error.data as? GroupMessageSendRes
                    val sessionMessage = resData?.imSessionMessage
                    val mutableList = sessionMessage?.messages
                    // Messages shown locally for the rejected send, depending on the server's code
                    val mutableMessages = mutableListOf<MessageItem>()
                    when (result.error.serverCode) {
                        // Shows the server's messages plus a type -1 item with sender 0, timed
                        // just after the latest of them.
                        ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> {
                            if (!mutableList.isNullOrEmpty()) {
                                mutableMessages.addAll(mutableList)
                            }
                            val tips = MessageBody(type = -1).toJson2()
                            mutableMessages.add(MessageItem.create(tips ?: "", 0, nextMessageTime(mutableList)))
                        }
                        ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code -> {
                            // The content string is re-added through createAt, timed 1 ms after
                            // the last cached message.
                            mutableMessages.add(MessageItem.createAt(content, nextMessageTime(null)))
                        }
                        ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> {
                            val nextTime = nextMessageTime(null)
                            val message = MessageItem.create(content, ProfileModule.getCurrentUid(), nextTime)
                            mutableMessages.add(message)
                            val tips = MessageBody(type = -1).toJson2()
                            // The tip uses time + 1 so it follows the user's message.
                            mutableMessages.add(MessageItem.create(tips ?: "", 0, nextTime + 1))
                        }
                        else -> {
                            val nextTime = nextMessageTime(null)
                            // The local copy is marked with sendStatus 2, the same failed status
                            // resendMessage uses.
                            val message = MessageItem.create(content, ProfileModule.getCurrentUid(), nextTime).apply { sendStatus = 2 }
                            mutableMessages.add(message)
                            val serverMessage = result.error.msg
                            if (serverMessage.isNotEmpty()) {
                                val tips = MessageBody(type = 100).apply {
                                    this.content = serverMessage
                                }.toJson2()
                                mutableMessages.add(MessageItem.create(tips ?: "", ProfileModule.getCurrentUid(), nextTime + 1))
                            }
                        }
                    }
                    // Items are indexed under the current sessionKey. The stored rows use the
                    // session id from the payload.
                    if (mutableMessages.isNotEmpty()) {
                        for (message in mutableMessages) {
                            putMessageIndex(sessionKey, message)
                        }
                        refreshMessages()
                        if (sessionMessage != null) {
                            // Only a server-supplied session leads to storage and a session
                            // update, and only items with msgId above 0 are stored.
                            localRepository.insertMessages(mutableMessages.filter { it.msgId > 0 }.map { it.toMessageEntity(sessionMessage.sessionId) })
                            val newSession = sessionMessage.toSessionDetail(groupId)
                            getMessageManager().updateSession(newSession)
                        }
                    }
                    // The original failure is reported after any local items were added.
                    messageResult.send(result)
                }
            }
        }
    }

    /**
     * Tells the server whether this user is in the group chat screen (1) or left it (0).
     */
    fun setChatState(status: Int) {
        // The request runs in the background. Neither outcome changes any state in this class.
        launch {
            // The group id comes from the familyId property, so that must be set first.
            val inGroupReq = InGroupReq(
                groupId = familyId,
                uid = ProfileModule.getCurrentUid(),
                status = status,
            )
            val result = messageSocketService.getInGroupStatus(inGroupReq)
            when (result) {
                is Result2.Success -> {}
                is Result2.Failure -> {}
            }
        }
    }

    /**
     * Reports the group read offset once it moved past what this device last read.
     */
    suspend fun updateReadOffset() {
        // Nothing is reported without a family session.
        val sessionInfo = getMessageManager().findSessionByFamilyId(familyId) ?: return
        // The last cached message with a server id, in key order, is the read position. Without
        // one there is nothing to report.
        val readMessageId = messageCache.values.lastOrNull { it.msgId > 0 }?.msgId ?: return
        // No request is sent while the read offset equals what was last reported.
        if (readMessageId <= MessageLocalService.groupChatMessageId) {
            return
        }
        // An empty sessionKey falls back to the stored session's id.
        val req = UpdateReadGroupIMReq(sessionKey.ifEmpty { sessionInfo.sessionId }, familyId, readMessageId)
        val res = messageHttpService.updateReadGroupMsg(req)
        if (res is Result2.Failure) {
            Logger3.e("tag_message_detail", "updateReadOffset failed, UpdateReadGroupIMReq: $req", res)
        } else if (res is Result2.Success) {
            // The read id is stored only after success, so a failed report is tried again on the
            // next call.
            MessageLocalService.groupChatMessageId = readMessageId
            // Asks the manager to reload its sessions once the server accepted the new read
            // offset.
            getMessageManager().reloadSessions()
        }
    }

    /**
     * New family group messages: when they are this group's, they are shown and stored.
     */
    override fun onSessionListUpdated(sessionInfoList: List<SessionInfo>) {
        // The callback returns at once; the matching and storing run in a launch on this scope.
        super.onSessionListUpdated(sessionInfoList)
        launch {
            onNewGroupMessage(sessionInfoList)
        }
    }

    /**
     * The session id comes from the first item, so an empty list is ignored.
     */
    private suspend fun onNewGroupMessage(sessionInfoList: List<SessionInfo>) {
        // Every item is treated as part of the first item's session. Its id decides whether the
        // list belongs to this family group.
        val first = sessionInfoList.firstOrNull() ?: return
        val session = getMessageManager().findSessionByFamilyId(familyId)
        if (first.sessionId != session?.sessionId) {
            return
        }
        val sessionId = first.sessionId
        val messageList = mutableListOf<MessageItem>()
        // Each item's latest message is indexed and stored under the first item's session id.
        // Items without one are skipped.
        for (item in sessionInfoList) {
            val messageItem = item.latestMessageInfo
            if (messageItem != null) {
                putMessageIndex(sessionId, messageItem)
                messageList.add(messageItem)
            }
        }
        // The list refreshes before the insert, and the new items are announced last.
        refreshMessages()
        localRepository.insertMessages(messageList.map {
            it.toMessageEntity(sessionId)
        })
        newMessagesLiveData.send(messageList)
    }
}
