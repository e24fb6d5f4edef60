/*
 * Response to sending a group message: Gson fills the stored session message and its sequence id
 * from the named JSON keys.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class GroupMessageSendRes(
    @SerializedName("imSessionMessage")
    val imSessionMessage: IMSessionMessage,
    @SerializedName("seqId")
    val seqId: Long,
)
