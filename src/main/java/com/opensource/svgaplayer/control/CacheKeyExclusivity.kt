/*
 * Stamps a cache key with the elapsed-realtime moment it first became exclusive, and resets the
 * stamp to zero on release, so that ExpiredCachePredicate can measure how long the key has been
 * held.
 */
package com.opensource.svgaplayer.control

import android.os.SystemClock
import svga.log.Logger2

/**
 * 设置正在使用的时间戳,也就是锁定时间戳
 *
 */
fun SvgaMemoryCacheKey.onExclusivityChanged(isExclusive: Boolean) {
    Logger2.i("[SVGA]_memory_checker", "CacheKey onExclusivityChanged isExclusive = ${isExclusive},contextId = ${this.contextId}")
    if (isExclusive && cacheTime == 0L) {
        //第一次记录锁定时间
        cacheTime = SystemClock.elapsedRealtime()
    } else if (!isExclusive && cacheTime > 0) {
        cacheTime = 0
    } else {
        // A repeated exclusive call keeps the first stamp.
        Logger2.d(
            "[SVGA]_memory_checker",
            "isExclusive: $isExclusive and lastExclusivedTs: ${this.cacheTime}"
        )
    }
}
