/*
 * Forwards memory-cache exclusivity changes to the key's timestamp and, when a key becomes
 * exclusive, asks MemoryChecker to schedule an expiry check.
 */
package com.opensource.svgaplayer.control

import memorycache.MemoryCache

class CacheStateObserver : MemoryCache.ExclusivityListener<SvgaMemoryCacheKey> {

    override fun onExclusivityChanged(key: SvgaMemoryCacheKey, isExclusive: Boolean) {
        key.onExclusivityChanged(isExclusive)
        if (isExclusive) { //SVGA资源占用，进行检测
            MemoryChecker.scheduleCheck()
        }
    }
}
