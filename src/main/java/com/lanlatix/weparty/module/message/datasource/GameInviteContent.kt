package com.lanlatix.weparty.module.message.datasource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 游戏邀请消息内容
data class GameInviteContent(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val desc: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("roomId")
    val roomId: Long,
) : Serializable
