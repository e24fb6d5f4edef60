/*
 * Holds stack samples in access order. After each insertion, the least recently accessed entry is
 * dropped only if it is older than 180 seconds.
 */
package com.lanlatix.frame.apm.plugins.anr.core

import android.os.SystemClock
import stack.StackSample

class StackTraceStackMap: LinkedHashMap<String, StackSample>(
    20,
    0.75f,
    true
) {
    // 最旧条目超过 180 秒时移除
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, StackSample>?): Boolean {
        return eldest != null && eldest.value != null && (SystemClock.elapsedRealtime() - eldest.value.timestamp > 180000L)
    }
}
