/*
 * Holds the ripple's sizes, speed and alpha durations. The pixel sizes are computed with
 * DensityUtil.dp each time an instance is built with defaults.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.frame.util.DensityUtil

data class SpeakingRippleConfig(
    val rippleWidth: Int = DensityUtil.dp(1f),
    val rippleSpace: Int = DensityUtil.dp(5f),
    val rippleSpeed: Int = 500,
    val innerBorderWidth: Int = DensityUtil.dp(1f),
    val rippleStartAlphaDuration: Long = 100L,
    val rippleEndAlphaDuration: Long = 500L
)
