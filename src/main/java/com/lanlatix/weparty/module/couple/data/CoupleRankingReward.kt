package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * The rewards of one place range of the couple ranking (activity/getCpRankingRewards): places
 * rank to totalCount.
 */
@Keep
data class CoupleRankingReward(
    @SerializedName("rank")
    val rank: String = "",
    /** The range's last place; the same as rank for a single place. */
    @SerializedName("totalCount")
    val totalCount: String = "",
    @GsonNullable @SerializedName("rewards")
    val rewards: List<CpRankingReward>? = null
)
