package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message.body.ImageContent
import app.message.body.MessageBody
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.MessageSendRes
import com.lanlatix.weparty.message.sessiondetail.toSessionInfo
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.o0oOOo_2
import app.room.listener.SessionListener
import log.Logger
import app.message.model.MessageItem
import result.Rlt

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener,
    CoroutineScope {
    var sessionId: Long = 0
    /**
     * Coroutines in this scope are dispatched through mainHandler.
     */
    override val coroutineContext: CoroutineContext =
        o0oOOo_2.OooO0O0(null) + mainHandler.asCoroutineDispatcher()
    private val messageHttpService: MessageApi by lazy {
        App.instance.httpService.create(MessageApi::class.java)
    }
    var sessionKey: String = ""
    val messageList: LiveData<List<MessageItem>> = MutableLiveData()

    suspend fun sendImageMessage(filePath: String, fromScene: Int, type: MessageType) {
        val compressedPath = compressImage(filePath, 750, 1334, 500, 50)
        // A compress failure is posted and returns before any upload.
        if (compressedPath is Rlt.Failed) {
            Logger.error(
                "tag_message_detail",
                "sendImageMessage, compress failed, filePath:$filePath",
                compressedPath
            )
            postResult(getMessageResult(), compressedPath)
            return
        }
        val resultPath = (compressedPath as Rlt.Success).data
        val localFile = UploadFile.LocalFile(
            resultPath.path,
            UploadFile.FileType.IMAGE,
            isCompress = true,
            scene = CommonScenes.chat
        )
        val uploadResult = App.instance.ossService.suspendUploadFile(localFile)
        if (uploadResult is Rlt.Failed) {
            Logger.error(
                "tag_message_detail",
                "sendImageMessage, upload failed, filePath:$filePath",
                uploadResult
            )
            postResult(getMessageResult(), uploadResult)
            return
        }
        val url = (uploadResult as Rlt.Success).data
        val imageContent = ImageContent(url, resultPath.width, resultPath.height)
        val imageContentStr = imageContent.toJson()
        // If the image content serialises to null or empty, the send stops after the upload and
        // the uploaded file goes unused.
        if (imageContentStr.isNullOrEmpty()) {
            postResult(getMessageResult(), Rlt.Failed(CommonDataNullError()))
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
     * Order matters: index the messages, refresh the list, persist them, drop the manager's
     * session, then post. The list updates before storage and observers run last.
     */
    suspend fun sendMessage(messageBody: MessageBody, fromScene: Int) {
        val messageBodyStr = messageBody.toJson()
        // A body that serialises to null or empty never reaches the network.
        if (messageBodyStr.isNullOrEmpty()) {
            postResult(getMessageResult(), Rlt.Failed(CommonDataNullError()))
            return
        }
        val messageManager = getMessageManager()
        val sessionInfo = messageManager.getOrCreateSession(sessionId)
        // The latest message id of the session goes out as nexMessageTime. It falls back to 0 when
        // no session could be got or created.
        val messageTime = sessionInfo?.getLatestMessageId() ?: 0L
        val messageSendReq = MessageSendReq(
            sessionId,
            messageBodyStr,
            nexMessageTime = messageTime,
            fromScene = fromScene
        )
        val result = messageHttpService.sendMessage(messageSendReq)
        Logger.info(
            "tag_message_detail",
            "sendMessage, sessionInfo:$sessionInfo, sendReq:$messageSendReq",
            result
        )
        if (result !is Rlt.Success) {
            val value = (result as Rlt.Failed).error
            // A blocked-function error returns here, before anything is added locally, so nothing
            // is shown, indexed or stored for this send.
            if (value.serverCode == ServerCode.FUNCTION_BLOCK.code) {
                postResult(getMessageResult(), Rlt.Failed(value))
                return
            }
            // A failed send can still carry a MessageSendRes. When it doesn't, newSessionId is
            // null and newSession is null, so the added items are only indexed and shown, never
            // persisted.
            val data = value.data as? MessageSendRes
            val newSession = data?.newSession
            val newSessionId = newSession?.sessionId
            val newMessages = newSession?.messages
            val addMessages = ArrayList<MessageItem>()
            when (value.serverCode) {
                ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> {
                    // The server's own messages come first. The type -1 item with uid 0 is then
                    // timed after them by nextMessageTime(newMessages).
                    if (!newMessages.isNullOrEmpty()) {
                        addMessages.addAll(newMessages)
                    }
                    val messageBody =
                        MessageBody(type = -1).toJson() ?: ""
                    addMessages.add(
                        MessageItem.create(
                            messageBody,
                            0L,
                            nextMessageTime(newMessages)
                        )
                    )
                }

                ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code -> {
                    addMessages.add(MessageItem.createAt(messageBodyStr, countMessages()))
                }

                ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> {
                    // The sent message takes nextMsgTime and the type -1 item takes nextMsgTime +
                    // 1, so they sort in that order. For example, with 7 messages they get 7 and
                    // 8.
                    val nextMsgTime = countMessages()
                    addMessages.add(
                        MessageItem.create(
                            messageBodyStr,
                            ProfileModule.getCurrentUid(),
                            nextMsgTime
                        )
                    )
                    val messageBody =
                        MessageBody(type = -1).toJson() ?: ""
                    addMessages.add(MessageItem.create(messageBody, 0L, nextMsgTime + 1))
                }

                else -> {
                    // The sent body is shown as the current user's message even though the send
                    // failed, so the text stays visible beside any server error.
                    val nextMsgTime = countMessages()
                    addMessages.add(
                        MessageItem.create(messageBodyStr, ProfileModule.getCurrentUid(), nextMsgTime)
                    )
                    val errorMessage = value.msg
                    if (errorMessage.isNotEmpty()) {
                        // Server error text is shown as a type 100 message after the sent one
                        val messageBody = MessageBody(type = 100)
                        messageBody.setContent(errorMessage)
                        val content = messageBody.toJson()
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
            if (addMessages.isNotEmpty()) {
                addMessages.forEach {
                    putMessageIndex(newSessionId, it)
                }
                refreshList()
                // Only a server-supplied session is written to the local repository and then
                // dropped from the manager.
                newSession?.let {
                    val entities = addMessages.map { message ->
                        val session = toSessionInfo(message, it.sessionId)
                        session
                    }
                    getLocalRepository().insertMessages(entities)
                    // The IM session is built against the current sessionId, not the server's new
                    // one.
                    val imSession = it.toImSession(sessionId)
                    getMessageManager().removeSession(imSession)
                }
            }
            // The original failure is posted even when fallback items were shown, so observers
            // still see the send as failed.
            postResult(getMessageResult(), result)
            return
        }
        val messageSendRes = result.data.data
        if (messageSendRes == null) {
            Logger.warn(
                "tag_message_detail",
                "sendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$messageSendReq"
            )
            postResult(getMessageResult(), Rlt.Failed(CommonDataNullError()))
            return
        }
        val newSession = messageSendRes.newSession
        val newMessages = newSession.messages
        // A success with no messages is reported as a failure, and nothing is indexed or stored.
        if (newMessages.isNullOrEmpty()) {
            Logger.warn(
                "tag_message_detail",
                "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$messageSendReq"
            )
            postResult(getMessageResult(), Rlt.Failed(CommonDataNullError()))
            return
        }
        val newSessionId = newSession.sessionId
        newMessages.forEach {
            putMessageIndex(
                newSessionId,
                it
            )
        }
        refreshList()
        val entities = newMessages.map {
            toSessionInfo(it, newSessionId)
        }
        getLocalRepository().insertMessages(entities)
        getMessageManager().removeSession(newSession.toImSession(sessionId))
        postResult(getMessageResult(), Rlt.Success(newMessages.toList()))
    }

}
