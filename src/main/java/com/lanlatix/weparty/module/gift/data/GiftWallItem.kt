package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * One gift on a user's gift wall: the gift and how many of it the user has received.
 */
data class GiftWallItem(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("count")
    val count: Int
)
