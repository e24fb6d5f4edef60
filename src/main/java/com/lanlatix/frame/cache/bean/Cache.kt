/*
 * Size-bounded in-memory cache built on Android's LruCache, where each value is stored with its
 * write time and expiry is checked only when the entry is read.
 */
package com.lanlatix.frame.cache.bean

import android.util.LruCache
import app.common.data.AppBaseHolder

internal class Cache<K, V>(initialCapacity: Int, private val maxSize: Int, private val expireTime: Long?) {
    class CacheEntry<V>(val value: V, val writeTime: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheEntry<*>) return false

            if (value != other.value) return false
            if (writeTime != other.writeTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + writeTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "CacheEntry(value=$value, writeTime=$writeTime)"
        }

    }

    private val cacheMap: LruCache<K, CacheEntry<V>> by lazy {
        LruCache<K, CacheEntry<V>>(maxSize)
    }

    fun get(key: K): V? {
        val currentTime = System.currentTimeMillis()
        return cacheMap.get(key)?.let {
            // Expired entries are removed lazily on read and occupy LRU slots until then. For
            // expireTime 5000 and a write at 1000, a read at 7000 gives 6000 > 5000, so the entry
            // is removed and null is returned; a read at 6000 still returns it. A null expireTime
            // disables expiry.
            if(expireTime != null && currentTime - it.writeTime > expireTime) {
                cacheMap.remove(key)
                AppBaseHolder.instance.logger.d("CacheBuilder", "remove key=${key}, cause=${RemoveReason.EXPIRED}"
                )
                null
            } else {
                 it.value
            }
        }
    }

    fun put(key: K, value: V) {
        // Overwriting a key restarts its expiry clock.
        cacheMap.put(key, CacheEntry(value, System.currentTimeMillis()))
    }
}
