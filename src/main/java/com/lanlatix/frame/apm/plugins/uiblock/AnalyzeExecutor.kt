package com.lanlatix.frame.apm.plugins.uiblock

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The one background thread that analyses finished sampling sessions.
 */
object AnalyzeExecutor {
    private val analyzeExecutor: Executor by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "uiblock-analyze") }
    }

    @JvmStatic
    fun getExecutor(): Executor = analyzeExecutor
}
