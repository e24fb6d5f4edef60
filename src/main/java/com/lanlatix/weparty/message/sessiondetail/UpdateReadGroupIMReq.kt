/*
 * Gson request body marking a group session read up to a message id; its sequence id is sent under
 * the key seqId and defaults to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class UpdateReadGroupIMReq(
    @SerializedName("sessionId")
    private val sessionId: String,

    @SerializedName("groupId")
    private val groupId: Long,

    @SerializedName("sessionReadOffsetMessageId")
    private val sessionReadOffsetMessageId: Long,

    @SerializedName("seqId")
    private val seqId: Long = 0L,
)
