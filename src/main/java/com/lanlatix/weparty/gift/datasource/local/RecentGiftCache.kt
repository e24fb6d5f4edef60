/*
 * Tracks last-use times per gift id in a size-capped LruCache and mirrors them as JSON into
 * GiftLocalService.recentGifts. record stamps the time and schedules a delayed write, restore
 * reloads the stored map, and every cache access goes through lock.
 */
package com.lanlatix.weparty.gift.datasource.local

import android.util.LruCache
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 最近使用的礼物缓存，按礼物ID维护最新使用时间。
 */
class RecentGiftCache(
    maxSize: Int = 100,
    private val persistDelayMs: Long = 300,
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {
    private val cache = LruCache<Long, Long>(maxSize)
    private val lock = Any()
    private var persistJob: Job? = null

    fun record(giftId: Long) {
        synchronized(lock) {
            cache.put(giftId, System.currentTimeMillis())
        }
        schedulePersist()
    }

    /** 持久化 */
    private fun schedulePersist() {
        // Cancelling the pending job debounces writes: five records within 300 ms produce one
        // write 300 ms after the last.
        persistJob?.cancel()
        persistJob = ioScope.launch {
            delay(persistDelayMs)
            persist()
        }
    }

    private fun persist() {
        val data = snapshot()
        val json = data.toJson()
        // A null JSON result is stored as an empty string.
        GiftLocalService.recentGifts = json ?: ""
    }

    /** 恢复 */
    fun restore() {
        val json = GiftLocalService.recentGifts
        val data: Map<Long, Long>? = fromJson(json, object : TypeToken<Map<Long, Long>>() {}.type)
        if (data != null) {
            synchronized(lock) {
                // Clearing first means entries recorded before restore are dropped from memory.
                cache.evictAll()
                data.forEach { (giftId, time) ->
                    cache.put(giftId, time)
                }
            }
        }
    }

    fun snapshot(): Map<Long, Long> = synchronized(lock) {
        // Returns a copy, ordered from least to most recently accessed.
        cache.snapshot()
    }
}
