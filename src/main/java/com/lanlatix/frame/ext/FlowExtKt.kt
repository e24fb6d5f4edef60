/*
 * Throttles a flow so only the first value in each window of duration milliseconds reaches the
 * collector.
 */
package com.lanlatix.frame.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> = flow {
    // The window is timed from collection start, so with duration 1000, values at 800 and 1000 ms
    // both pass.
    var lastEmitTime = System.currentTimeMillis()
    var isBlocked = false
    this@throttleFirst.collect {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEmitTime >= duration) {
            lastEmitTime = currentTime
            isBlocked = false
        }
        if (!isBlocked) {
            emit(it)
            isBlocked = true
        }
    }
}
