package com.lanlatix.weparty.message.sessiondetail

import app.message.model.MessageItem
import com.lanlatix.weparty.module.profile.ProfileModule
import entity.MessageEntity

/**
 * Every converted message records the current user as receiver, whoever sent it. The message
 * timestamp becomes createdAt.
 */
fun MessageItem.toMessageEntity(sessionId: String): MessageEntity {
    val sessionInfo =
        MessageEntity.createSessionInfo(sessionId, msgId, official1V1MsgId, ProfileModule.getCurrentUid())
    return MessageEntity(
        sessionInfo,
        receiverId = ProfileModule.getCurrentUid(),
        sessionId = sessionId,
        msgId = msgId,
        official1V1MsgId = official1V1MsgId,
        data = msgBody,
        createdAt = timestamp,
        sendUid = sender
    )
}
