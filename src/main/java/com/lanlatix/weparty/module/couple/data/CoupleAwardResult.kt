package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.GsonNullable

/**
 * The rewards an activity gave the user (activity/getCommonActivityRewardInfo): one record per
 * reward date, as the weekly award dialog lists them.
 */
@Keep
data class CoupleAwardResult(
    @GsonNullable @SerializedName("records")
    val records: List<CoupleAwardRecord>? = null
)
