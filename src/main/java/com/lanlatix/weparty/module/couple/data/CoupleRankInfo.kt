package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * A couple's place on the weekly board (activity/getCpWeeklyRankBoard): its rank (0 when not
 * ranked), score, cp value and love value, and the couple's two users.
 */
@Keep
data class CoupleRankInfo(
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("score")
    val score: Long = 0,
    @SerializedName("cpValue")
    val cpValue: Long = 0,
    @SerializedName("loveValue")
    val loveValue: Long = 0,
    @GsonNullable @SerializedName("users")
    val users: List<CoupleUserInfo?>? = null
)
