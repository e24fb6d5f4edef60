/*
 * Supplies the maximum exclusive-hold time in milliseconds, 60000, which MemoryChecker uses both
 * for expiry and for its check delay.
 */
package com.opensource.svgaplayer.control

import java.util.concurrent.TimeUnit
import app.svga.support.Supplier

/**
 * 缓存最大存活时长60s
 *
 * @return 缓存最大存活时间
 */
class MaxCacheLiveTimeSupplier : Supplier<Long> {
    override fun get(): Long {
        val maxMineute = 1
        return TimeUnit.MINUTES.toMillis(maxMineute.toLong())
    }
}
