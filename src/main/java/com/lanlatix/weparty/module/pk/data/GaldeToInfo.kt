package com.lanlatix.weparty.module.pk.data

import com.google.gson.annotations.SerializedName

/**
 * One room team PK: the winning side (PKTeam value, Neither for none or a draw), when it started,
 * both sides' scores, the winning team's members and its MVP.
 */
data class GaldeToInfo(
    @SerializedName("pkResult") val pkResult: Int = PKTeam.Neither.value,
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("redScore") val redScore: Long = 0,
    @SerializedName("blueScore") val blueScore: Long = 0,
    @SerializedName("winningTeam") val winningTeam: List<Long> = emptyList(),
    @SerializedName("mvp") val mvp: Long = 0,
)
