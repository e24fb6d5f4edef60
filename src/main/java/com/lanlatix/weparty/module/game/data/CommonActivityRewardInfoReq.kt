/*
 * Request body for activity reward info, serialized by Gson with both fields defaulting to zero.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

data class CommonActivityRewardInfoReq(
    @SerializedName("activityId")
    val activityId: Long = 0L,
    @SerializedName("requestType")
    val requestType: Int = 0
)
