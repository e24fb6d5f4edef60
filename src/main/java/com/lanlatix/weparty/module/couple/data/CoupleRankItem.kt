package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * The rewards of one couple level (activity/getCpUserLevelRewards).
 */
@Keep
data class CoupleRankItem(
    @SerializedName("level")
    val level: Int = 0,
    @GsonNullable @SerializedName("rewards")
    val rewards: List<CpRankingReward>? = null
)
