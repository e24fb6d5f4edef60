package com.lanlatix.weparty.module.couple.data

/**
 * A couple level's colour gradient (CoupleConst's light and strong gradients): the start and end
 * colours and the angle in degrees (90 runs bottom to top).
 */
data class ColorGradient(
    val startColor: Int,
    val endColor: Int,
    val angle: Int
)
