/*
 * Request body for sending a message to a group chat, with each field serialized by Gson under the
 * name shown.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class GroupMessageSendReq(
    @SerializedName("groupId") val groupId: Long,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("message") val message: String,
    @SerializedName("fromScene") val fromScene: Int,
    @SerializedName("seqId") val seqId: Long
)
