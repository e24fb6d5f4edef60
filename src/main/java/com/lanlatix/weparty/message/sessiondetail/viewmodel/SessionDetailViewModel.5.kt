package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.viewmodel.LocalAndNewMessages
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.profile.ProfileModule
import entity.MessageEntity
import app.room.listener.SessionListener
import app.log.Logger3
import app.message.model.MessageItem
import app.common.data.Result2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.TreeMap

internal class SessionDetailViewModel : BaseViewModel(),
    MessageListProvider,
    CoroutineScope,
    SessionListener {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and every coroutine
     * started here is posted through mainHandler.
     */
    private val scopeContext: CoroutineContext =
        SupervisorJob().plus(mainHandler.asCoroutineDispatcher())

    private var sessionId: Long = 0

    /**
     * TreeMap keeps entries in ascending key order, so postAllMessages emits cached messages
     * sorted by the key from buildMessageKey.
     */
    private val messageCache: TreeMap<String, MessageItem> = TreeMap()

    private suspend fun fetchSessionHistory(
        sessionId: String,
        readOffset: Long,
        official1V1ReadOffset: Long
    ): Result2<PullMsgHistoryRes> {
        val pullMsgHistoryReq = PullMsgHistoryReq(sessionId, readOffset, official1V1ReadOffset)
        val result =
            getMessageHttpService().pullHistoryMessages(pullMsgHistoryReq)
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                // A success with a null payload becomes a CommonDataNullError failure, so callers
                // only see Success with non-null data.
                return data?.let { Result2.Success(data) } ?: Result2.Failure(CommonDataNullError())
            }

            is Result2.Failure -> {
                Logger3.error(
                    "tag_message_detail",
                    "loadHistoryMessagesFromRemote failed, req:$pullMsgHistoryReq",
                    result
                )
                return result
            }
        }
    }

    /**
     * 加载历史消息
     */
    fun loadHistoryMessages(): LiveData<Result2<List<MessageItem>>> {
        return SingleLiveData<Result2<List<MessageItem>>>().also { liveData ->
            launch {
                val result = invokeFetchSessionList()
                // Auto refresh is switched off once the fetch returns, whether it succeeded or
                // failed, and before the result is posted.
                invokeSetAutoRefresh(false)
                postResult(liveData, result)
            }
        }
    }

    /**
     * 加载本地会话消息和最新消息
     */
    fun loadLocalAndNewMessages(sessionId: Long): LiveData<LocalAndNewMessages?> {
        // Saved for loadNewMessages. If this has not been called first, that method looks up
        // session 0.
        this.sessionId = sessionId
        return SingleLiveData<LocalAndNewMessages?>()
            .also { liveData ->
                launch {
                    loadLocalAndNewMessagesBlock(
                        sessionId,
                        this@SessionDetailViewModel,
                        liveData
                    )
                }
            }
    }

    /**
     * 根据seq区间加载本地消息列表
     */
    fun loadPagedMessages(
        sessionId: String,
        minSeq: Long,
        maxSeq: Long,
        localMessageCount: Int
    ): List<MessageEntity> {
        // Runs synchronously on the caller's thread and only reads rows for the current uid.
        val messages = localRepository.loadMessagesInRange(
            ProfileModule.getCurrentUid(),
            sessionId,
            minSeq,
            maxSeq,
            localMessageCount
        )
        return messages.toList()
    }

    private suspend fun fetchMessageList(
        sessionId: String,
        readOffset: Long,
        official1V1ReadOffset: Long
    ): Result2<PullSessionNewMessageListRes> {
        val pullSessionNewMessageListReq =
            PullSessionNewMessageListReq(sessionId, readOffset, official1V1ReadOffset)
        val result = getMessageHttpService().pullMessages(pullSessionNewMessageListReq)
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                // A null payload is turned into a failure here as well, so the Success branch in
                // loadNewMessages can read sessionMessageData directly.
                return data?.let { Result2.Success(data) } ?: Result2.Failure(CommonDataNullError())
            }

            is Result2.Failure -> {
                Logger3.error(
                    "tag_message_detail",
                    "loadMessagesFromRemote failed, sessionId:$sessionId, sessionMessageReadOffset:$readOffset, sessionOfficial1V1ReadOffset:$official1V1ReadOffset, newMessagesReq:$pullSessionNewMessageListReq",
                    result
                )
                return Result2.Failure(result.error)
            }
        }
    }

    /**
     * 加载最新消息列表
     */
    fun loadNewMessages(): LiveData<Result2<List<MessageItem>>> {
        return SingleLiveData<Result2<List<MessageItem>>>().also { liveData ->
            launch {
                val sessionManager = getMessageManager()
                val session =
                    sessionManager.getOrCreateSession(sessionId) ?: return@launch
                val sessionId = session.sessionId
                val result = fetchMessageList(
                    sessionId,
                    session.readOffset,
                    session.official1V1ReadOffset
                )
                when (result) {
                    is Result2.Success -> {
                        val messageData = result.data.sessionMessageData
                        val messages = messageData.messages
                        // A null or empty list is posted as an empty success. Nothing is inserted
                        // and the session is not removed.
                        if (messages.isNullOrEmpty()) {
                            Logger3.warn(
                                "tag_message_detail",
                                "loadNewMessages, messages is empty, sessionInfo:$session"
                            )
                            // 没有新消息跳过
                            postResult(liveData, Result2.Success(emptyList()))
                            return@launch
                        }

                        // Sorting by seq here keeps both the local insert and the posted result in
                        // seq order.
                        val newMessages = messages.sortedWith(SeqComparator())
                        // 删除本地消息缓存
                        newMessages.forEach {
                            // Cached copies of incoming messages are dropped before the cache is
                            // re-posted, so they are not shown twice.
                            removeMessage(sessionId, it)
                        }
                        // 发送最新消息
                        postAllMessages()
                        // 插入到本地
                        localRepository.insertMessages(
                            newMessages.map {
                                SessionInfoMapper.toSessionInfo(it, sessionId)
                            }
                        )
                        getMessageManager().removeSession(
                            messageData.toImSession(this@SessionDetailViewModel.sessionId)
                        )
                        postResult(liveData, Result2.Success(newMessages))
                    }

                    is Result2.Failure -> {
                        postResult(liveData, result)
                    }
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private fun postAllMessages(isLoading: Boolean = false) {
        // The cache is copied into a new list, so observers never hold the live TreeMap values.
        postResult(messagesLiveData2, messageCache.values.toList() to isLoading)
    }

    fun removeMessage(sessionId: String, message: MessageItem) {
        val key = buildMessageKey(sessionId, message)
        messageCache.remove(key)
    }
}
