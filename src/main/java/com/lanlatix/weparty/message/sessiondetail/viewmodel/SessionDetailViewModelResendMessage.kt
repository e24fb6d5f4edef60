package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.toMessageEntity
import error.MessageServerErrorFactory
import logger.Logger
import app.message.model.MessageItem
import app.common.data.Result2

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
suspend fun SessionDetailViewModel.resendMessage(content: MessageItem, fromScene: Int) {
    // 标记为发送中
    content.sendStatus = 1
    // The bubble is shown as sending (status 1) before the network call, so the user sees progress
    // while the request is pending.
    getNewMessagesLiveData().setLiveData(listOf(content))
    val newSession = getMessageManager().getOrCreateSession(sessionId)
    // If no session can be obtained, 0 is sent as the last read message id.
    val lastReadMessageId = newSession?.sessionLatestReadMessageId ?: 0L
    val sendReq = MessageSendReq(
        toUid = sessionId,
        msgId = content.msgId,
        localLastMsgId = lastReadMessageId,
        fromScene = fromScene
    )
    val result = getHttpService().sendMessage(sendReq)
    Logger.it("tag_message_detail", "resendMessage, toUid:$sessionId, content:$content", result)
    if (result is Result2.Success) {
        val data = result.data.data
        if (data != null) {
            val session = data.newSession
            val messages = session.messages
            if (!messages.isNullOrEmpty()) {
                // This shadows the view model's sessionId. Removal, insertion and the DAO use the
                // id the server returned, while updateSession still keys on this.sessionId.
                val sessionId = session.sessionId
                // The local copy is removed before the server's messages are added, so the list
                // never shows both.
                removeMessage(sessionId, content)
                messages.forEach {
                    addMessage(sessionId, it)
                }
                updateMessageList()
                getDao().insertMessages(messages.map { it.toMessageEntity(sessionId) })
                getMessageManager().updateSession(session.toSessionInfo(this.sessionId))
                // Only the first returned message is reported to observers.
                getMessageResult().setLiveData(Result2.Success(messages.first()))
            } else {
                // A success response with no messages is treated as a failure. The bubble is set
                // to status 2 and a data-null error is emitted.
                Logger.wn("tag_message_detail", "resendMessage, messages is null, sessionInfo:$newSession, sendReq:$sendReq")
                // 标记为发送失败
                content.sendStatus = 2
                getNewMessagesLiveData().setLiveData(listOf(content))
                getMessageResult().setLiveData(Result2.Failure(CommonDataNullError()))
            }
        } else {
            Logger.wn("tag_message_detail", "resendMessage, data is null, sessionInfo:$newSession, sendReq:$sendReq")
            // 标记为发送失败
            content.sendStatus = 2
            getNewMessagesLiveData().setLiveData(listOf(content))
            getMessageResult().setLiveData(Result2.Failure(CommonDataNullError()))
        }
    } else if (result is Result2.Failure) {
        // 标记为发送失败
        content.sendStatus = 2
        getNewMessagesLiveData().setLiveData(listOf(content))
        // The server code and message are mapped through MessageServerErrorFactory, so the UI gets
        // a typed error.
        getMessageResult().setLiveData(
            Result2.Failure(MessageServerErrorFactory.createError(result.error.serverCode, result.error.msg))
        )
    }
}
