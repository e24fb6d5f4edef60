package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import app.message.model.ChatMessageList
import app.message.model.MessageItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.message.datasource.toMessageItem
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import kotlinx.coroutines.withContext
import app.common.data.Result2

/**
 * Every early exit below posts a Success that carries only the uids and no messages. Callers
 * therefore see "nothing found" as success, not failure.
 */
suspend fun MessageViewModel.getLatestMsgRecords(
    uids: List<Long>,
    msgLatestResultLD: MutableLiveData<Result2<ChatMessageList>>,
    limitSize: Int
) {
    withContext(Dispatcher.dispatcher) {
        if (uids.size < 2) {
            // 传入的参数只有一个，丢出去
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids)))
            return@withContext
        }
        val uid = uids[0]
        val targetUid = uids[1]
        val localSessions = sessionDao.getSessionsByUid(uid)
        if (localSessions.isNullOrEmpty()) {
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids)))
            return@withContext
        }
        // Sessions are looked up by uids[0] and matched on containing uids[1]. If several sessions
        // match, the first in DAO order wins.
        val sessionId = localSessions.firstOrNull { it.uids.contains(targetUid) }
        if (sessionId == null || sessionId.sessionId.isEmpty()) {
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids)))
            return@withContext
        }
        val filterSessionId = sessionId.sessionId
        // Both ids fall back to 0 when the session has no latest message info. The pull request is
        // still sent.
        val filterMsgId = sessionId.latestMessageInfo?.msgId ?: 0L
        val f1v1MsgId = sessionId.latestMessageInfo?.official1V1MsgId ?: 0L
        // 先从本地查询
        val localPreList = arrayListOf<MessageItem>()
        val localList = messageDao.getLatestMessages(filterSessionId, limitSize).map { it.toMessageItem() }
        // Stored messages are shown and the server is skipped. The remote pull runs only when
        // nothing is stored locally, and limitSize is not passed to it.
        if (localList.isNotEmpty()) {
            localPreList.addAll(localList)
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids, localPreList)))
        } else {
            // 本地没有消息时从服务端拉取历史消息
            val response = messageRemoteDataSource.pullHistoryMessages(
                PullMsgHistoryReq(filterSessionId, filterMsgId, f1v1MsgId)
            )
            if (response is Result2.Success) {
                val pullMsgHttpRes = response.data.data
                // Missing data or messages still posts a Success with an empty list.
                if (pullMsgHttpRes != null) {
                    pullMsgHttpRes.messages?.let { localPreList.addAll(it) }
                }
                msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids, localPreList)))
            } else if (response is Result2.Failure) {
                msgLatestResultLD.postLiveValue(Result2.Failure(response.error))
            }
        }
    }
}
