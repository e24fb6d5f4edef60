package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.MutableLiveData
import app.message.model.ChatMessageList
import app.message.model.MessageItem
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.message.datasource.toMessageItem
import kotlinx.coroutines.withContext
import app.common.data.Result2

/**
 * This runs the same session lookup as getLatestMsgRecords but never requests the network.
 */
suspend fun MessageViewModel.getLatestMsgRecordsFromLocal(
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
        if (localSessions.isEmpty()) {
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids)))
            return@withContext
        }
        val sessionId = localSessions.firstOrNull { it.uids.contains(targetUid) }
        if (sessionId == null || sessionId.sessionId.isEmpty()) {
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids)))
            return@withContext
        }
        val filterSessionId = sessionId.sessionId
        // 先从本地查询
        val localPreList = arrayListOf<MessageItem>()
        val localList = messageDao.getLatestMessages(filterSessionId, limitSize).map { it.toMessageItem() }
        // An empty result here posts Failure(CommonDataNullError). A missing session posts an
        // empty Success instead, so observers can tell the two cases apart.
        if (localList.isNotEmpty()) {
            localPreList.addAll(localList)
            msgLatestResultLD.postLiveValue(Result2.Success(ChatMessageList(uids, localPreList)))
        } else {
            // 不请求网络，直接抛出错误结果即可
            msgLatestResultLD.postLiveValue(Result2.Failure(CommonDataNullError()))
        }
    }
}
