package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The ring the couple wears from now on (goods/updateCpUsingRing).
 */
@Keep
data class CpUsingRingReq(
    @SerializedName("id")
    val id: Int
)
