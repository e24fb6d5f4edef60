package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One reward of a reward record: its picture and its count text.
 */
@Keep
data class CoupleAwardReward(
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String? = null,
    @SerializedName("countDesc")
    val countDesc: String? = null
)
