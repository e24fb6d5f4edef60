package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

//发送消息接口响应
data class MessageSendRes(
    @SerializedName("newSession")
    val newSession: SessionMessageData,
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("reason")
    @GsonNullable
    val reason: String?,
    @SerializedName("expire")
    val expire:Long,
)
