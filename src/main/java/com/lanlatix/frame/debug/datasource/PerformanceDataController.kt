package com.lanlatix.frame.debug.datasource

import app.border.skip.FloatService

/**
 * Exposes one lazily created PerformanceMonitor typed as FloatService.
 */
val performanceDataController: FloatService by lazy { PerformanceMonitor() }
