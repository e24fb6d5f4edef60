/*
 * Gson request for a session's message history, sending the session id, two read offsets and a
 * sequence id that defaults to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class PullMsgHistoryReq(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("readOffset")
    val readOffset: Long,
    @SerializedName("official1V1ReadOffset")
    val official1V1ReadOffset: Long,
    @SerializedName("seqid")
    val seqId: Long = 0
)
