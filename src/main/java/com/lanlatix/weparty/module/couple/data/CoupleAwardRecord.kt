package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * One reward record of an activity: when it was given (time, a date text), where it came from
 * (source) and the rewards.
 */
@Keep
data class CoupleAwardRecord(
    @SerializedName("time")
    val time: String = "",
    @SerializedName("source")
    val source: String = "",
    @GsonNullable @SerializedName("rewards")
    val rewards: List<CoupleAwardReward?>? = null
)
