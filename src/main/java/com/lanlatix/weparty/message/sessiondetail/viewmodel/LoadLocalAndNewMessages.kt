package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.o00000O0_2
import com.lanlatix.weparty.message.datasource.toMessageItem
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.toSessionInfo
import com.lanlatix.weparty.message.viewmodel.LocalAndNewMessages
import data.DataResource.Failure
import data.DataResource.Success
import app.common.data.ServerError
import app.log.Logger3
import app.message.model.MessageItem
import kotlin.math.max

/**
 * Loads cached messages first, then pulls new ones. A null session or a failed pull still resets
 * the session and posts one result.
 */
internal suspend fun SessionDetailViewModel.loadLocalAndNewMessages(
    toUid: Long,
    liveData: o00000O0_2<LocalAndNewMessages>
) {
    val sessionInfo = messageManager.getOrCreateSession(toUid)
    if (sessionInfo == null) {
        // The session list is fetched only while fewer than 20 messages are held. At 20 or more, a
        // Failure is posted in its place.
        val sessionList = if (messageMap.size < 20) {
            invokeFetchSessionList()
        } else {
            Failure(ServerError())
        }
        invokeResetSession()
        postLiveData(
            liveData,
            LocalAndNewMessages(
                messageList = Success(emptyList<MessageItem>()),
                offsetPos = max(messageMap.size - 1, 0),
                sessionList = sessionList,
            )
        )
        return
    }
    val sessionId = sessionInfo.sessionId
    val sessionDao = messageDao
    // With no message item there is nothing to load, and nothing is posted to liveData.
    val msgSession = sessionInfo.messageItem ?: return
    val localMessages = loadLocalMessages(sessionId, msgSession.uid, msgSession.sender)
    Logger3.i("tag_message_detail", "loadLocalMessages, sessionInfo:$sessionInfo, localMessages:$localMessages")
    // Local messages enter messageMap before the remote pull, so the offsets below count them.
    for (item in localMessages.map { it.toMessageItem() }) {
        updateMessage(sessionId, item)
    }
    val first = invokeFetchMessageList(
        sessionId, sessionInfo.uid, sessionInfo.sender
    )
    if (first is Failure) {
        val result = if (messageMap.size >= 20) Failure(ServerError()) else invokeFetchSessionList()
        invokeResetSession()
        postLiveData(
            liveData,
            LocalAndNewMessages(
                messageList = first,
                offsetPos = max(messageMap.size - 1, 0),
                sessionList = result,
            )
        )
        return
    }
    // This cast holds because every Failure has already returned above.
    val sessionMessageData = (first as Success<PullSessionNewMessageListRes>).data.sessionMessageData
    val remoteMessages = sessionMessageData.messages
    if (!remoteMessages.isNullOrEmpty()) {
        // Fallback position taken before the remote messages are added
        val offsetPos1 = max(messageMap.size - 1, 0)
        // Remote messages are applied and stored in ascending seqId order.
        val re = remoteMessages.sortedWith(SeqComparator())
        Logger3.i("tag_message_detail", "loadLocalAndNewMessages, remoteMessages:$re")
        for (item in re) {
            updateMessage(sessionId, item)
        }
        sessionDao.insertMessages(re.map {
            it.toSessionInfo(sessionId)
        })
        val localMessageList = re
        val sessionList = if (messageMap.size < 20) {
            invokeFetchSessionList()
        } else {
            Failure(ServerError())
        }
        // The offset is the first held message matching the session's uid and sender. With no
        // match it falls back, e.g. 5 messages held before the merge gives 4.
        val index = messageMap.values.indexOfFirst {
            it.uid == sessionInfo.uid && it.sender == sessionInfo.sender
        }
        val offsetPos = if (index < 0) offsetPos1 else index
        Logger3.i("tag_message_detail", "loadLocalAndNewMessages, offsetPos:$offsetPos")
        invokeResetSession()
        // The session entry is removed only after its messages are stored.
        messageManager.removeSession(sessionMessageData.toImSession(toUid))
        val offsetPosition = offsetPos
        postLiveData(
            liveData,
            LocalAndNewMessages(
                messageList = Success(localMessageList),
                offsetPos = offsetPosition,
                sessionList = sessionList,
            )
        )
        return
    } else {
        Logger3.i("tag_message_detail", "loadLocalAndNewMessages, messages is null, sessionInfo:$sessionInfo")
        val localMessageList = emptyList<MessageItem>()
        val sessionList = if (messageMap.size < 20) {
            invokeFetchSessionList()
        } else {
            Failure(ServerError())
        }
        invokeResetSession()
        // max keeps the offset at 0 rather than -1 when messageMap is empty.
        val offsetPosition = max(messageMap.size - 1, 0)
        postLiveData(
            liveData,
            LocalAndNewMessages(
                messageList = Success(localMessageList),
                offsetPos = offsetPosition,
                sessionList = sessionList,
            )
        )
        return
    }
}
