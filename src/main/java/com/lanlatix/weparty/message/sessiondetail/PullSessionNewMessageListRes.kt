package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

//从服务器拉取对应sessionId的消息列表响应
data class PullSessionNewMessageListRes(
    @SerializedName("messages")
    val sessionMessageData: SessionMessageData,

    @SerializedName("seqid")
    val seqId: Long
)
