/*
 * Wraps Android's LruCache so that each entry also expires timeoutMs after it was put, timed with
 * elapsedRealtime. get removes expired entries only when it finds them.
 */
package com.lanlatix.frame.storage.cache

import android.os.SystemClock
import android.util.LruCache

/**
 * <p> LRU with timeout </p>
 */
class TimeoutLruCache<K, V>(val maxSize: Int, private val timeoutMs: Long) {

    val lruCache by lazy { LruCache<K, CacheItem<V>>(maxSize) }

    fun get(key: K): V? {
        val item = lruCache[key] ?: return null
        return if (SystemClock.elapsedRealtime() - item.time > timeoutMs) {
            lruCache.remove(key)
            null
        } else item.value
    }

    /**
     * Returns the previous value for the key, or null, even if that value had already expired.
     */
    fun put(key: K, value: V) = lruCache.put(key, CacheItem(value, SystemClock.elapsedRealtime()))?.value

    fun clear() = lruCache.evictAll()

    data class CacheItem<V>(val value: V, val time: Long)
}
