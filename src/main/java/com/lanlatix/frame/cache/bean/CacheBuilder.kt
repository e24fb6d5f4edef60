/*
 * A fluent builder that collects the initial capacity, the maximum size and an optional write
 * expiry, then passes all three to Cache in build. Each setter changes this builder and returns
 * it, so calls can be chained.
 */
package com.lanlatix.frame.cache.bean

import java.util.concurrent.TimeUnit

internal class CacheBuilder<K, V> {
    private var initialCapacity = 16
    private var maximumSize = 1000
    /**
     * Stays null unless expireAfterWrite is called; for example, 2 with TimeUnit.SECONDS stores
     * 2000.
     */
    private var expireAfterWriteMillis: Long? = null

    fun initialCapacity(capacity: Int): CacheBuilder<K, V> {
        initialCapacity = capacity
        return this
    }

    fun maximumSize(size: Int): CacheBuilder<K, V> {
        maximumSize = size
        return this
    }

    fun expireAfterWrite(duration: Long, unit: TimeUnit): CacheBuilder<K, V> {
        expireAfterWriteMillis = unit.toMillis(duration)
        return this
    }

    fun build(): Cache<K, V> {
        return Cache(initialCapacity, maximumSize, expireAfterWriteMillis)
    }
}
