package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * The couples' weekly rank board (activity/getCpWeeklyRankBoard): the ranked couples of the
 * board's week.
 */
@Keep
data class GiftWallItem(
    @GsonNullable @SerializedName("list")
    val list: List<CoupleUserInfo>? = null
)
