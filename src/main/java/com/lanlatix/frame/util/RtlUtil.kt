package com.lanlatix.frame.util

/**
 * True when the app's layout direction is right-to-left (DensityUtil.isRtl()).
 */
fun isRtl(): Boolean = DensityUtil.isRtl()
