package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * One couple on the weekly board's ferris wheel (activity/getCpFerrisWheel): the couple's two
 * users, its intimacy id, its place on the wheel (its weekly rank) and its weekly score. The
 * weekly page fills the empty cabins with placeholders (no users, score -1).
 */
@Keep
data class CoupleRankUser(
    @GsonNullable @SerializedName("users")
    val users: List<CoupleUserInfo?>? = null,
    @SerializedName("intimacyId")
    val intimacyId: String = "",
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("score")
    val score: Long = 0
)
