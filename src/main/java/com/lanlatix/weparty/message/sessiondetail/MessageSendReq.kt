/*
 * Gson request body for sending a message to a peer with the read offset and scene; seqId is sent
 * as seqid and defaults to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class MessageSendReq(
    @SerializedName("peerUid")
    private val peerUid: Long,
    @SerializedName("message")
    private val message: String,
    @SerializedName("sessionReadOffsetMessageId")
    private val sessionReadOffsetMessageId: Long,
    @SerializedName("fromScene")
    private val fromScene: Int,

    @SerializedName("seqid")
    private val seqId: Long = 0
)
