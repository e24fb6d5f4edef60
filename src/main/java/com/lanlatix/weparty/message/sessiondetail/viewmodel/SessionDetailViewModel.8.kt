package com.lanlatix.weparty.message.sessiondetail.viewmodel

import base.Rlt
import app.message.body.MessageBody
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.datasource.toMessageItem
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.room.listener.SessionListener
import app.log.Logger3
import app.message.model.MessageItem

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {

    var sessionId: Long = 0
    var sessionKey: String = ""
    var familyId: Long = FamilyModule.getFamilyId()

    fun sendGroupMessage(content: String, familyId: Long, fromScene: Int, type: MessageType) {
        launch {
            val body = MessageBody(type = type.type, content = content, subType = type.subType)
            invokeLoadMessagesPage(body, familyId, fromScene)
        }
    }

    /**
     * 加载群的消息
     */
    suspend fun suspendLoadGroupHistoryMessages(): Rlt<List<MessageItem>> {
        // 加载群的本地消息
        val sessionInfo = getMessageManager().findSessionByFamilyId(familyId) ?: return Rlt.Success(emptyList())
        val sessionId = sessionInfo.sessionId
        // 先找到第一条可显示的消息
        val firstMessage = findFirstPendingMessage()
        Logger3.info("tag_message_detail", "loadGroupHistoryMessages, firstValidMessage:$firstMessage")
        // Resume just before the first pending message, e.g. a pending seqId of 105 gives 104.
        // With nothing pending, use the session's stored read offset.
        val sessionReadOffsetMessageId = firstMessage?.seqId?.minus(1)?: sessionInfo.readOffsetMessageId

        Logger3.info("tag_message_detail", "loadGroupHistoryMessages, loadMessagesFromLocal, sessionId:$sessionId, sessionReadOffsetMessageId:$sessionReadOffsetMessageId")
        val localMessages = loadLocalMessages(
            sessionId,
            seq = sessionReadOffsetMessageId,
            arg = 0
        ).map { it.toMessageItem() }

        // 从后往前找到第一处不连续的位置
        var breakSeq = 0L
        val size = localMessages.size
        // Walk from the newest entry backwards, comparing each seqId with the one before it. For
        // seqIds [10, 11, 13], index 2 finds 11 ≠ 12, so breakSeq becomes 12. Lists with fewer
        // than two items leave breakSeq at 0.
        for (i in (size - 1) downTo 1) {
            val messageItem = localMessages[i]
            val seqId = messageItem.seqId
            val nextMessageItem = localMessages[i-1]
            val nextSeq = nextMessageItem.seqId
            if (nextSeq != seqId - 1) {
                breakSeq = messageItem.seqId - 1
                break
            }
        }

        var seq: Long
        // A breakSeq of 0 means no gap was found, so a non-empty local list can be shown without a
        // network fetch.
        if (breakSeq == 0L) {
            if (localMessages.isNotEmpty()) {
                // 判断是否连续, 连续的话则不需要拉取网络消息了
                localMessages.forEach { putPendingMessage(sessionId, it) }
                return Rlt.Success(localMessages)
            }
            // 本地消息为空的情况, 拉取最近20条消息
            seq = sessionReadOffsetMessageId - 20 - 1
        } else {
            // 这个表示不连续了, 需要补充消息
            seq = breakSeq
            // Step back 21 from the gap so the fetch covers up to 20 messages before it. For
            // example, 50 becomes 29. Values of 20 or less are used as they are, which keeps seq
            // above zero.
            if (seq > 20) {
                seq -= 20 + 1
            }
        }

        // 先拉去网络数据
        val netMessagesResult = fetchSessionMessages(sessionId, familyId, seq)
        // The server reporting that there are no newer messages is not an error. The local
        // messages are shown on their own.
        if (netMessagesResult is Rlt.Failure) {
            // 没有消息了即为成功
            if (netMessagesResult.error.serverCode == ServerCode.MESSAGE_NO_MORE_NEW.code) {
                localMessages.forEach { putPendingMessage(sessionId, it) }
                return Rlt.Success(localMessages)
            }
            return netMessagesResult
        }
        // Only a Success result reaches this line.
        val messages = (netMessagesResult as Rlt.Success).data.data.messages

        if (messages.isNullOrEmpty()) {
            Logger3.info("tag_message_detail", "loadHistoryMessages, historyMessages is empty, sessionInfo:$sessionInfo")
            localMessages.forEach { putPendingMessage(sessionId, it) }
            return Rlt.Success(localMessages)
        }
        // Local messages go in first, so when a seqId appears twice, the local copy is kept.
        val allMessages = ArrayList<MessageItem>().apply {
            addAll(localMessages)
            addAll(messages)
        }
        // 去重
        val seqSet = mutableSetOf<Long>()
        val allUniqueMessages = mutableListOf<MessageItem>()
        for (message in allMessages) {
            if (seqSet.add(message.seqId)) {
                allUniqueMessages.add(message)
            }
        }
        // Messages are ordered by messageTime, not by seqId.
        val sortedUniqueMessages = allUniqueMessages.sortedWith(MessageTimeComparator())

        // 写入本地
        localRepository.insertMessages(
            sortedUniqueMessages.map { SessionInfoMapper.toSessionInfo(it, sessionId) }
        )

        // 塞入待显示队列
        sortedUniqueMessages.forEach { putPendingMessage(sessionId, it) }

        // 加载用户数据
        ProfileModule.loadProfiles(sortedUniqueMessages.map { it.uid }.toSet(), true)

        return Rlt.Success(sortedUniqueMessages)
    }

    private class MessageTimeComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem?, o2: MessageItem?): Int {
            // Nulls compare as equal.
            if (o1 == null || o2 == null) {
                return 0
            }
            return o1.messageTime.compareTo(o2.messageTime)
        }
    }

    /**
     * 发送消息
     */
    fun sendMessage(content: String, fromScene: Int, type: MessageType) {
        launch {
            val body = MessageBody(type = type.type, content = content, subType = type.subType)
            invokeLoadMessagesPage(body, familyId, fromScene)
        }
    }

}
