package com.lanlatix.frame.util

import app.common.data.AppBaseHolder

/**
 * Runs block on the main thread (at once when called there); an exception it throws is logged, so a
 * bad message from a page cannot take the app down.
 */
fun safeExecuteInExecutor(block: () -> Unit) {
    runOnMainThread {
        try {
            block()
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_safe_execute", "safeExecuteInExecutor, e:$e")
        }
    }
}
