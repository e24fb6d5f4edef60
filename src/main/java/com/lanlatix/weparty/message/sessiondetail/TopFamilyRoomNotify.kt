/*
 * Converts a received MessageItem into a MessageEntity for storage, keyed by session, current uid,
 * msgId and official1V1MsgId; messageTime becomes timestamp and content becomes msgBody.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.message.model.MessageItem
import com.lanlatix.weparty.module.profile.ProfileModule
import entity.MessageEntity

fun MessageItem.toMessageEntity(sessionId: String): MessageEntity {
    val primaryKey =
        MessageEntity.buildPrimaryKey(sessionId, ProfileModule.getCurrentUid(), msgId, official1V1MsgId)
    return MessageEntity(
        primaryKey,
        uid = ProfileModule.getCurrentUid(),
        sessionId = sessionId,
        msgId = msgId,
        official1V1MsgId = official1V1MsgId,
        msgBody = content,
        timestamp = messageTime,
        sender = senderUid
    )
}
