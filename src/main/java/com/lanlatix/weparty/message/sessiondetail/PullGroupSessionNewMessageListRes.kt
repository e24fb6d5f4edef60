/*
 * Gson response wrapping the pulled group messages, with an echoed seqid defaulting to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class PullGroupSessionNewMessageListRes(
    @SerializedName("messages")
    val imSessionMessage: IMSessionMessage,

    @SerializedName("seqid")
    val seqId: Long = 0L,
)
