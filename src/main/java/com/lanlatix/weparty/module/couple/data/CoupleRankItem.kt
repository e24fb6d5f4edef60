package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * The rewards of one couple level (activity/getCpUserLevelRewards): the love value the level
 * needs, and possessStatus 1 when the couple has reached it.
 */
@Keep
data class CoupleRankItem(
    @SerializedName("level")
    val level: Int = 0,
    @GsonNullable @SerializedName("rewards")
    val rewards: List<CpRankingReward>? = null,
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("possessStatus")
    val possessStatus: Int = 0
)
