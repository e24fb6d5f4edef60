package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

//从服务器拉取对应sessionId的消息列表请求
data class PullSessionNewMessageListReq (
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionReadOffsetMessageId")
    val sessionReadOffsetMessageId: Long,
    @SerializedName("official1V1OffsetMessageId")
    val official1V1OffsetMessageId: Long,
    @SerializedName("seqid")
    val seqId: Long = 0
)
