package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.datasource.toMessageItem
import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMReq
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.network.data.ServerCode
import data.DataResource
import kotlinx.coroutines.o0000O00_2
import app.room.listener.SessionListener
import app.log.Logger3
import app.message.model.MessageItem
import model.isOfficialImSession

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, o0000O00_2 {
    var sessionId: Long = 0
    var sessionKey: String = ""
    var familyId: Long = FamilyModule.getFamilyId()

    /**
     * Loads one page of older messages. Local storage is tried first. The server is asked only
     * when fewer than 20 local messages come back.
     */
    private suspend fun suspendLoadHistoryMessages(): DataResource<List<MessageItem>> {
        val sessionInfo = messageManager().getOrCreateSession(sessionId)
        // With no session, only the recent-session fetch is indexed, keyed by the oldest loaded
        // message's timestamp or by now. The result is always an empty page.
        if (sessionInfo == null) {
            val peekFirstMessage = peekFirstMessage()
            val sessionLastTimestamp = peekFirstMessage?.timestamp ?: System.currentTimeMillis()
            val messageRes = fetchRecentSession(sessionId, sessionLastTimestamp)
            putMessageIndex(null, messageRes)
            return DataResource.Success(emptyList())
        }

        val sessionId = sessionInfo.sessionId
        val firstValidMessage = findFirstMessage()
        Logger3.d("tag_message_detail", "loadHistoryMessages, firstValidMessage:$firstValidMessage")

        var sessionReadOffsetMessageId: Long
        var sessionOfficial1V1ReadOffset: Long

        if (firstValidMessage != null) {
            if (sessionId.isOfficialImSession()) {
                // Official sessions page by seqId. A first message with seqId 5 gives offset 4 and
                // keeps its msgId. With seqId 0 the offset would be -1, so the else branch steps
                // msgId back by one and sets the offset to Long.MAX_VALUE.
                sessionOfficial1V1ReadOffset = firstValidMessage.seqId - 1
                if (sessionOfficial1V1ReadOffset >= 0) {
                    sessionReadOffsetMessageId = firstValidMessage.msgId
                } else {
                    // seqId below zero: step back one msgId instead
                    sessionReadOffsetMessageId = firstValidMessage.msgId - 1
                    sessionOfficial1V1ReadOffset = Long.MAX_VALUE
                }
            } else {
                // Other sessions page by msgId alone, starting just below the oldest loaded
                // message, with the seqId offset fixed at 0.
                sessionReadOffsetMessageId = firstValidMessage.msgId - 1
                sessionOfficial1V1ReadOffset = 0
            }
        } else {
            // With no message loaded yet, paging starts from the read offsets stored on the
            // session.
            sessionReadOffsetMessageId = sessionInfo.readOffsetMessageId
            sessionOfficial1V1ReadOffset = sessionInfo.official1V1ReadOffset
        }

        Logger3.d("tag_message_detail", "loadHistoryMessages, loadMessagesFromLocal, sessionId:$sessionId, sessionReadOffsetMessageId:$sessionReadOffsetMessageId, sessionOfficial1V1ReadOffset:$sessionOfficial1V1ReadOffset")
        val localMessages = loadMessagesFromLocal(sessionId, sessionReadOffsetMessageId, sessionOfficial1V1ReadOffset)
        val messages = localMessages.map { it.toMessageItem() }
        messages.forEach { messageItem ->
            putMessageIndex(sessionId,messageItem)
        }
        // A page is taken as full at 20 messages.
        if (localMessages.size >= 20) {
            // 本地数据有足够的消息数量
            return DataResource.Success(messages)
        }

        // 本地数据不足, 从服务端拉历史消息
        val firstValidMessage2 = findFirstMessage()
        Logger3.d("tag_message_detail", "loadHistoryMessages, firstValidMessage2:$firstValidMessage2")
        // The cursor is computed again here because the local messages just indexed may have
        // changed which message is oldest.
        if (firstValidMessage2 != null) {
            if (sessionId.isOfficialImSession()) {
                sessionOfficial1V1ReadOffset = firstValidMessage2.seqId - 1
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
        val historyMessagesRes = fetchSessionHistory(sessionId, sessionReadOffsetMessageId, sessionOfficial1V1ReadOffset)
        if (historyMessagesRes is DataResource.Failure) {
            // MESSAGE_NO_MORE_NEW marks the end of history and yields an empty page. Any other
            // failure is returned unchanged.
            if (historyMessagesRes.error.serverCode != ServerCode.MESSAGE_NO_MORE_NEW.code) {
                return historyMessagesRes
            }
            if (!sessionId.isOfficialImSession()) {
                val peekFirstMessage = peekFirstMessage()
                val sessionLastTimestamp = peekFirstMessage?.timestamp ?: System.currentTimeMillis()
                // Passes the sessionId property, not the id taken from the session info.
                val messageRes = fetchRecentSession(this.sessionId, sessionLastTimestamp)
                putMessageIndex(sessionId, messageRes)
            }
            return DataResource.Success(emptyList())
        }
        // Every Failure has returned above, so only Success reaches this cast.
        val historyMessages = (historyMessagesRes as DataResource.Success).data.messages.ifEmpty {
            Logger3.d("tag_message_detail", "loadHistoryMessages, historyMessages is empty, sessionInfo:$sessionInfo")
            if (!sessionId.isOfficialImSession()) {
                // 不是官方 im 的消息拉列表没有数据, 则拉最近会话消息
                val peekFirstMessage = peekFirstMessage()
                val sessionLastTimestamp = peekFirstMessage?.timestamp ?: System.currentTimeMillis()
                val messageRes = fetchRecentSession(this.sessionId, sessionLastTimestamp)
                putMessageIndex(sessionId, messageRes)
            }
            return DataResource.Success(emptyList())
        }
        // Messages are ordered by ascending msgId before they are stored and indexed.
        val sortedHistoryMessages = historyMessages.sortedBy { it.msgId }

        localRepository.insertMessages(sortedHistoryMessages.map { SessionInfoMapper.toSessionInfo(it, sessionId) })

        sortedHistoryMessages.forEach { messageItem ->
            putMessageIndex(sessionId, messageItem)
        }
        // A short server page means history ran out. Non-official sessions then also pull
        // recent-session messages.
        if (sortedHistoryMessages.size < 20) {
            if (!sessionId.isOfficialImSession()) {
                val peekFirstMessage = peekFirstMessage()
                val sessionLastTimestamp = peekFirstMessage?.timestamp ?: System.currentTimeMillis()
                val messageRes = fetchRecentSession(this.sessionId, sessionLastTimestamp)
                putMessageIndex(sessionId, messageRes)
            }
        }
        return DataResource.Success(sortedHistoryMessages)
    }

    override suspend fun updateReadOffset() {
        // The session is looked up by familyId. Without one, nothing is sent.
        val sessionInfo = messageManager().getSessionByUid(familyId) ?: return
        val sessionReadOffsetMessageId = sessionInfo.readOffsetMessageId
        // No request is sent while the read offset equals
        // MessageLocalService.instance.groupChatMessageId2.
        if (sessionReadOffsetMessageId == MessageLocalService.instance.groupChatMessageId2) {
            return
        }
        val req = UpdateReadGroupIMReq(sessionKey, familyId, sessionInfo.readOffsetMessageId)
        val res = messageHttpService.updateReadGroupMsg(req)
        if (res is DataResource.Failure) {
            Logger3.e("tag_message_detail", "updateReadOffset failed, UpdateReadGroupIMReq: $req", res)
            DataResource.Failure(res.error)
        } else if (res is DataResource.Success) {
            val data = res.data.data
            if (data == null) DataResource.Failure(CommonDataNullError()) else DataResource.Success(data)
        }
    }
}
