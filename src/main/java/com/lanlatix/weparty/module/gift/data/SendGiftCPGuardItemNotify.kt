/*
 * Carries the experience change caused by a gift between a sender and a receiver: the new total,
 * the amount added, the type and the gift id.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

data class SendGiftCPGuardItemNotify(
    @SerializedName("newExp")
    val newExp: Long,
    @SerializedName("addExp")
    val addExp: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("receiver")
    val receiver: Long,
    @SerializedName("giftId")
    val giftId: Int
)
