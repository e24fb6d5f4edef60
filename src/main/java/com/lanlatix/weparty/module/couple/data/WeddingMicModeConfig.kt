package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

/**
 * The room tag that allows the wedding mic mode: allowed while expireTime (epoch ms) is ahead.
 */
data class WeddingMicModeConfig(
    @SerializedName("expireTime") val expireTime: Long = 0L
)
