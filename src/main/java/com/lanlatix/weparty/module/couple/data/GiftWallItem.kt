package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * The couples' weekly rank board (activity/getCpWeeklyRankBoard): the ranked couples of the
 * board's week, the viewer's couple (null without a cp), and the seconds left in the week.
 */
@Keep
data class GiftWallItem(
    @GsonNullable @SerializedName("list")
    val list: List<CoupleRankInfo>? = null,
    @GsonNullable @SerializedName("selfRankInfo")
    val selfRankInfo: CoupleRankInfo? = null,
    @GsonNullable @SerializedName("timeInfo")
    val timeInfo: Long? = null
)
