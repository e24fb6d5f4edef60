package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * One reward record of an activity: when it was given (time, in ms), where it came from
 * (source) and the rewards.
 */
@Keep
data class CoupleAwardRecord(
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("source")
    val source: String = "",
    @GsonNullable @SerializedName("rewards")
    val rewards: List<CoupleAwardReward?>? = null
)
