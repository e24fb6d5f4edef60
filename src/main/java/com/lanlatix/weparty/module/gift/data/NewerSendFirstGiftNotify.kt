/*
 * Carries a notice about a user's first gift, pairing the sender's and receiver's ids with their
 * display names.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys match the property names.
 */
data class NewerSendFirstGiftNotify(
    // 消息序列号
    @SerializedName("seqId")
    val seqId: Long,
    // 赠送用户
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderName")
    val senderName: String,
    // 接收用户
    @SerializedName("receiver")
    val receiver: Long,
    @SerializedName("receiverName")
    val receiverName: String
)
