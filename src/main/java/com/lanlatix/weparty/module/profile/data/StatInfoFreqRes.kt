/*
 * Every property defaults to 0, so the class has a no-argument constructor, and fields missing
 * from the JSON stay at 0.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class StatInfoFreqRes(
    @SerializedName("seqId")
    var seqId: Long = 0,
    @SerializedName("infoTagType")
    var infoTagType: Int = 0,
    @SerializedName("dayTimes")
    var dayTimes: Int = 0,
    @SerializedName("dayLimitTimes")
    var dayLimitTimes: Int = 0,
    @SerializedName("wealthLevelLimit")
    var wealthLevelLimit: Int = 0
)
