package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendReq
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendRes
import com.lanlatix.weparty.message.sessiondetail.InGroupReq
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.room.listener.SessionListener
import log.logDebug
import log.logWarn
import app.message.body.MessageBody
import app.message.model.MessageItem
import app.common.data.Result2

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the dispatcher resumes
     * every coroutine on mainHandler's thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob().plus(mainHandler.asCoroutineDispatcher())

    /**
     * Defaults stay until the caller sets them. resendMessage uses sessionId as the group id, and
     * the send uses sessionKey as the session.
     */
    var sessionId: Long = 0L
    var sessionKey: String = ""

    override fun resendMessage(content: MessageItem, fromScene: Int) {
        launch {
            // The body may be null. Then the empty-content check below posts CommonDataNullError
            // and no request is made.
            val messageBody = Gson().fromJson(content.content, MessageBody::class.java)
            sendGroupMessage(messageBody, sessionId, fromScene)
        }
    }

    suspend fun sendGroupMessage(messageBody: MessageBody?, groupId: Long, fromScene: Int) {
        val content = messageBody.toJson2()
        if (content.isNullOrEmpty()) {
            messageResult2.postResult(Result2.Failure(CommonDataNullError()))
            return
        }

        val sessionInfo = getMessageManager().findSession(sessionKey)
        val sendGroupMessageReq = GroupMessageSendReq(
            groupId,
            sessionKey,
            content,
            fromScene,
            System.currentTimeMillis()
        )
        val result = getMessageHttpService().sendGroupMessage(sendGroupMessageReq)
        logDebug("tag_message_detail", "sendGroupMessage, sessionInfo:$sessionInfo, sendReq:$sendGroupMessageReq", result)
        when (result) {
            is Result2.Success -> {
                val resData = result.data.data
                if (resData == null) {
                    logWarn("tag_message_detail", "sendGroupMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendGroupMessageReq")
                    messageResult2.postResult(Result2.Failure(CommonDataNullError()))
                    return
                }

                val sessionMessage = resData.imSessionMessage
                val messages = sessionMessage.messages
                if (messages.isNullOrEmpty()) {
                    logWarn("tag_message_detail", "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendGroupMessageReq")
                    messageResult2.postResult(Result2.Failure(CommonDataNullError()))
                    return
                }

                // This local sessionId shadows the property and holds the id the server returned
                // for the stored rows.
                val sessionId = sessionMessage.sessionId
                for (message in messages) {
                    putPendingMessage(sessionId, message)
                }
                // Pending messages show before the database write finishes.
                refreshMessages()

                localRepository.insertMessages(messages.map { SessionInfoMapper.toSessionInfo(it, sessionId) })
                val sessionDetail = sessionMessage.toSessionDetail(groupId)
                getMessageManager().removeSession(sessionDetail)
                messageResult2.postResult(Result2.Success(messages.OoooOOO()))
            }
            is Result2.Failure -> {
                // A blocked function reports on messageSend instead of messageResult2 and adds
                // nothing locally.
                if (result.error.serverCode == ServerCode.FUNCTION_BLOCK.code) {
                    messageSend.postResult(Result2.Failure(result.error))
                } else {
                    // The error may carry a GroupMessageSendRes. If not, locally built items are
                    // only shown and not persisted.
                    val resData = result.error.data as? GroupMessageSendRes
                    val sessionMessage = resData?.imSessionMessage
                    val sessionId = sessionMessage?.sessionId
                    val mutableList = sessionMessage?.messages
                    // Messages shown locally for the rejected send, depending on the server's code
                    val mutableMessages = mutableListOf<MessageItem>()
                    when (result.error.serverCode) {
                        ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> {
                            if (!mutableList.isNullOrEmpty()) {
                                mutableMessages.addAll(mutableList)
                            }
                            val tips = MessageBody(type = -1).toJson2()
                            // The tip uses uid 0 and comes after any messages the server returned.
                            mutableMessages.add(MessageItem.createMessage(tips ?: "", 0, nextMessageTime(mutableList)))
                        }
                        ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code -> {
                            mutableMessages.add(MessageItem.createMessageAt(content, countMessages()))
                        }
                        ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> {
                            val countMessages = countMessages()
                            // The unsent text is still shown as the user's own message.
                            val message = MessageItem.createMessage(content, ProfileModule.getCurrentUid(), countMessages)
                            mutableMessages.add(message)
                            val tips = MessageBody(type = -1).toJson2()
                            // The tip uses count + 1 so it follows the user's message. For
                            // example, with 5 messages the user's message is at 5 and the tip at
                            // 6.
                            mutableMessages.add(MessageItem.createMessage(tips ?: "", 0, countMessages + 1))
                        }
                        else -> {
                            val messageCount = countMessages()
                            val message = MessageItem.createMessage(content, ProfileModule.getCurrentUid(), messageCount)
                            mutableMessages.add(message)
                            val serverMessage = result.error.msg
                            if (serverMessage.isNotEmpty()) {
                                // A type-100 tip carries the server's error text. It is skipped
                                // when the text is empty.
                                val tips = MessageBody(type = 100).apply {
                                    setContent(serverMessage)
                                }.toJson2()
                                mutableMessages.add(MessageItem.createMessage(tips ?: "", ProfileModule.getCurrentUid(), messageCount + 1))
                            }
                        }
                    }
                    if (mutableMessages.isNotEmpty()) {
                        for (message in mutableMessages) {
                            putPendingMessage(sessionKey, message)
                        }
                        refreshMessages()
                        // Rows are saved only when the server returned session data.
                        if (sessionMessage != null) {
                            localRepository.insertMessages(mutableMessages .map { SessionInfoMapper.toSessionInfo(it, sessionMessage.sessionId) })
                            val newSession = sessionMessage.toSessionDetail(groupId)
                            getMessageManager().removeSession(newSession)
                        }
                    }
                    // The original failure is posted even after local messages were added.
                    messageResult2.postResult(result)
                }
            }
        }
    }
    override fun sendInGroupStatus(status: Int) {
        launch {
            // The group id comes from the sessionId property, so that must be set first.
            val inGroupReq = InGroupReq(
                groupId = sessionId,
                uid = ProfileModule.getCurrentUid(),
                status = status,
            )
            val result = getMessageDaoOf().getInGroupStatus(inGroupReq)
            when (result) {
                is Result2.Success -> {}
                is Result2.Failure -> {}
            }
        }
    }
}
