/*
 * Gson-mapped pair of a gift id and its count.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

data class UserGiftInfo(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("count")
    val count: Int
)
