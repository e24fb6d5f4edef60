package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * The rewards of one place range of the couple ranking (activity/getCpRankingRewards).
 */
@Keep
data class CoupleRankingReward(
    @SerializedName("rank")
    val rank: String = "",
    @GsonNullable @SerializedName("rewards")
    val rewards: List<CpRankingReward>? = null
)
