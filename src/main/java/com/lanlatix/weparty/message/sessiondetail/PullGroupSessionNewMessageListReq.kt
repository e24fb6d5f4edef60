/*
 * Gson request body for pulling new group session messages after a read offset; the offset and
 * seqid default to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class PullGroupSessionNewMessageListReq(
    @SerializedName("sessionId")
    private val sessionId: String,

    @SerializedName("groupId")
    private val groupId: Long,

    @SerializedName("sessionReadOffsetMessageId")
    private val sessionReadOffsetMessageId: Long = 0L,

    @SerializedName("seqid")
    private val seqId: Long = 0L,
)
