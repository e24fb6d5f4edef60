/*
 * Holds one session's messages and read markers as parsed from JSON, and turns them into a
 * SessionInfo for the peer and the signed-in user.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.message.model.MessageItem
import app.message.model.SessionInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

data class SessionMessageData(
    @SerializedName("sessionId")
    val sessionId: String = "",
    @SerializedName("sessionReadOffsetMessageId")
    val sessionReadOffsetMessageId: Long = 0L,
    @SerializedName("sessionLatestReadMessageId")
    val sessionLatestReadMessageId: Long = 0L,
    @SerializedName("sessionLatestOfficial1V1ReadMessageId")
    val sessionLatestOfficial1V1ReadMessageId: Long = 0L,
    @SerializedName("messages")
    val messages: List<MessageItem>? = null,
    @SerializedName("seqid")
    val seqId: Long = 0L,
) {
    /**
     * uids lists the peer first, then the current user; the latest message has the largest
     * timestamp, the first one on ties (5, 9, 9 picks the first 9), and is null when messages is
     * null or empty. sessionReadOffsetMessageId is not passed on.
     */
    fun toImSession(sessionUid: Long): SessionInfo {
        val uids = arrayListOf(sessionUid, ProfileModule.getCurrentUid())
        val lastMessage = messages?.maxByOrNull { it.timestamp }
        return SessionInfo(
            sessionId,
            uids,
            sessionLatestReadMessageId,
            sessionLatestOfficial1V1ReadMessageId,
            latestMessageInfo = lastMessage
        )
    }
}
