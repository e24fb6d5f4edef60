/*
 * Gson response for a session's message history, carrying the message items, the next value for
 * each of the two read offsets, and a seqid.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.message.model.MessageItem
import com.google.gson.annotations.SerializedName

data class PullMsgHistoryRes(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("messages")
    val messages: List<MessageItem>,
    @SerializedName("nextReadOffset")
    val nextReadOffset: Long,
    @SerializedName("nextOfficial1V1ReadOffset")
    val nextOfficial1V1ReadOffset: Long,
    @SerializedName("seqid")
    val seqId: Long
)
