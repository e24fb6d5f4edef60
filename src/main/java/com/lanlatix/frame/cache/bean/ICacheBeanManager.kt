/*
 * The contract for a keyed bean cache with batch lookups. The single-key defaults wrap the key in
 * a one-element list and pick it out of the batch result.
 */
package com.lanlatix.frame.cache.bean

import com.lanlatix.frame.base.CommonDataNullError
import app.common.data.Result2

interface ICacheBeanManager<K : Any, V : CacheBean> {
    fun putBean(key: K, value: V)

    suspend fun getDataMapAsync(
        list: List<K>,
        update: Boolean = true,
        attrs: Set<String>? = null,
        refresh: Boolean = false
    ): Result2<Map<K, V>>

    suspend fun getDataSync(
        key: K,
        update: Boolean = true,
        attrs: Set<String>? = null,
        refresh: Boolean = false
    ): Result2<V> {
        return when (val result = getDataMapAsync(listOf(key), update, attrs, refresh)) {
            is Result2.Success -> {
                // A successful batch that lacks the key becomes a Failure carrying
                // CommonDataNullError, not a null success.
                val value = result.data[key] ?: return Result2.Failure(CommonDataNullError())
                Result2.Success(value)
            }
            is Result2.Failure -> result
        }
    }

    fun getData(key: K, attrs: Set<String>? = null, refresh: Boolean = false): V? {
        val dataMap = getDataMap(listOf(key), attrs, refresh)
        // Returns null when the batch map is null or lacks the key.
        return dataMap?.get(key)
    }

    fun getDataMap(list: List<K>, attrs: Set<String>?, refresh: Boolean): Map<K, V>?
}
