package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

/**
 * 领取奖励
 */
data class ReceiveRewardReq(
    @SerializedName("requestType")
    private val requestType: Int = 0,
)
