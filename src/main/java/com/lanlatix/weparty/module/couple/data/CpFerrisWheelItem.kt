package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One couple on the ferris wheel (activity/getCpFerrisWheel).
 */
@Keep
data class CpFerrisWheelItem(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("otherUid")
    val otherUid: Long = 0
)
