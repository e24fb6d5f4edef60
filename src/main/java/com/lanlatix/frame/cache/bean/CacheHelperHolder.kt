/*
 * A process-wide singleton, created eagerly in the companion, that owns one helper registry and
 * forwards bean-class helper lookups to it.
 */
package com.lanlatix.frame.cache.bean

class CacheHelperHolder private constructor() {

    val helperRegistry = CacheHelperRegistry()

    val placeholder = CacheBeanPlaceholder()

    fun <T : CacheBean> getCacheHelper(clazz: Class<T>) = helperRegistry.getCacheHelper(clazz)

    companion object {
        val instance: CacheHelperHolder = CacheHelperHolder()
    }
}
