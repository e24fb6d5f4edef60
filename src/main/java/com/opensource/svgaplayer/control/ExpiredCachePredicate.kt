/*
 * Matches keys that have been held exclusive for at least maxLiveTime. A cacheTime of zero means
 * the key is not held, so it never matches.
 */
package com.opensource.svgaplayer.control

import app.svga.support.Predicate

class ExpiredCachePredicate(
    private val elapsedRealtime: Long,
    private val maxLiveTime: Long,
) : Predicate<SvgaMemoryCacheKey> {

    override fun apply(key: SvgaMemoryCacheKey): Boolean {
        // For example, now 70000, cacheTime 10000 and max 60000 give 60000 >= 60000, so the key
        // counts as expired.
        return key.cacheTime > 0 && (elapsedRealtime - key.cacheTime >= maxLiveTime)
    }

}
