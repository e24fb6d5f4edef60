/*
 * Holds extra display values for a gift, each read from a JSON key of the same name.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Of the three fields, only infoVerticalBias is typed nullable.
 */
data class GiftExtraInfo(
    @SerializedName("showInfoMs")
    val showInfoMs: Long,
    @SerializedName("nameBgUrl")
    val nameBgUrl: String,
    @GsonNullable
    @SerializedName("infoVerticalBias")
    val infoVerticalBias: Float?
)
