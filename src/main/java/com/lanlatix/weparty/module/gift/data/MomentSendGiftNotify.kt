/*
 * Carries a moment gift event with coins, topic id and gift count, each under its own JSON key.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

data class MomentSendGiftNotify(
    @SerializedName("giftCoins")
    val giftCoins: Long,
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("giftCount")
    val giftCount: Int
)
