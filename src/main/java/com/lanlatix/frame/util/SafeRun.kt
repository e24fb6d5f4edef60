package com.lanlatix.frame.util

import android.util.Log

/**
 * Runs this runnable; what it throws is logged instead of reaching the caller (View.postSafely).
 */
fun Runnable.safeRun() {
    try {
        run()
    } catch (e: Throwable) {
        Log.e("SafeRun", "run failed: ${e.message}", e)
    }
}
