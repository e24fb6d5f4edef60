package com.lanlatix.frame.debug.datasource

import com.lanlatix.frame.util.DensityUtil

/** Where the performance float first sits: at the left edge, below the status and title bars. */
object PerformanceDataSource {
    val offsetX: Int = 0
    val offsetY: Int = DensityUtil.dpToPx(100f)
}
