package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * @param giftWallStatus 礼物墙状态 (p12)
 */
data class UserSVipConfigReq(
    @SerializedName("p12")
    val giftWallStatus: Int
)
