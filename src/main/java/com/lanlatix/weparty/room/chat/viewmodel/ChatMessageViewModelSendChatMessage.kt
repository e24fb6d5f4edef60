/*
 * Validates a chat message, stamps it with the current room id and sends it over the room socket.
 * Failures go to both roomChatOperateLiveData and the caller's liveData, while success goes to the
 * caller alone. Socket errors are mapped to chat errors before posting.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import app.chat.error.mapChatError
import app.room.api2.SendPublicMessageReq
import app.common.data.Result2 as Rlt
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.chat.data.MessageContentCompetitiveWordsError
import com.lanlatix.weparty.room.chat.data.MessageContentInvalidError
import app.chat.message.ChatMessage

internal suspend fun ChatMessageViewModel.sendChatMessage(
    message: ChatMessage,
    liveData: SingleLiveData<Rlt<Any>>
) {
    // 先检查消息是否有效
    if (!message.isContentValid()) {
        val result = Rlt.Failure(MessageContentInvalidError())
        roomChatOperateLiveData.postResult(result)

        liveData.postResult(result)
        return
    }
    // 设置 roomId
    val roomId = joinController.getRoomIdFlow()
    // Without a room id the message is not sent, and the same failure goes to both observers.
    if (roomId is Rlt.Failure) {
        roomChatOperateLiveData.postResult(roomId)
        liveData.postResult(roomId)
        return
    } else {
        // The room id must be set here because the request below reads message.roomId.
        message.roomId = (roomId as Rlt.Success<Long>).data
    }
    // 通过 API 发消息
    val data = SendPublicMessageReq(
        type = message.nonNullType.type,
        roomId = message.roomId,
        ts = message.ts,
        content = message.content.toJson2().orEmpty()
    )
    val result = roomSocketService.sendText(data)
    if (result is Rlt.Success) {
        // roomChatOperateLiveData carries text switch states; a sent message goes to the caller.
        liveData.postResult(result)
    } else if (result is Rlt.Failure) {
        // 错误转换
        val chatException = mapChatError(result.error)
        // For this error the message is still handed to sendMessages, marked with the current user
        // as sender, and the error is posted as well.
        if (chatException is MessageContentCompetitiveWordsError) {
            message.sendUid = ProfileModule.getCurrentUid()
            sendMessages(mutableListOf(message))
        }
        roomChatOperateLiveData.postResult(Rlt.Failure(chatException))
        liveData.postResult(Rlt.Failure(chatException))
    }
}
