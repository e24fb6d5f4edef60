/*
 * Builds a new TimeoutLruCache of couple info lists keyed by string, passing 1000 and 10 * 60 *
 * 1000 = 600000; each invoke returns a separate cache, so state is shared only by reusing one
 * instance.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.module.couple.data.CoupleInfo

object IntimacyInfoCacheFactory : () -> TimeoutLruCache<String, List<CoupleInfo>> {
    override fun invoke(): TimeoutLruCache<String, List<CoupleInfo>> {
        return TimeoutLruCache(1000, 10 * 60 * 1000L)
    }
}
