package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A new wedding time for the couple (user/updateCpWeddingTime).
 */
@Keep
data class NotifyPayload(
    @SerializedName("weddingTime")
    val weddingTime: Long
)
