/*
 * Implements a two-level cache for CacheBean objects keyed by K: an in-memory LRU Cache (L1) and
 * subclass-provided disk storage (L2), with a subclass network loader behind both. getDataMap
 * checks L1, then reads the misses from disk and promotes them into L1. getDataMapAsync calls
 * getDataMap when useCache is set and fetches only the still-missing keys from the network.
 * Network results are written back through putBean, which merges with any L1 entry and saves to
 * disk. Every value handed to callers passes through copyIfNeeded.
 */
package com.lanlatix.frame.cache.bean

import cache.bean.CacheBeanAdapter
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import com.lanlatix.frame.base.CommonDataNullError
import java.util.concurrent.TimeUnit

/**
 * 缓存[CacheBean]模板，使用内存+磁盘。
 * 使用内存+磁盘进行查找。
 * 写入时，同时写入内存+磁盘
 * 实现[ICacheBeanManager]接口
 *
 * @param clazz 必须实现[CacheBean]接口，表示模块的数据对象
 * @param isReturnCopy 内存返回时，返回副本避免修改原对象
 * @param copyFunc 深拷贝函数，[isReturnCopy]为true时必须传入
 */
abstract class BaseCacheBeanManager<K : Any, V : CacheBean>(
    private val clazz: Class<V>,
    private val isReturnCopy: Boolean,
    private val copyFunc: ((V) -> V)?
) : ICacheBeanManager<K, V> {
    // 内存对象类型打包的缓存帮助类，使用懒加载
    private val cacheHelper: CacheBeanAdapter<V> by lazy { CacheHelperHolder.instance.getCacheHelper(clazz) }
    // 日志打印的TAG，使用懒加载
    private val logTag: String by lazy { this.javaClass.simpleName }
    // 子类实现的L1缓存配置，最大缓存数量
    abstract val maxSize: Int
    // 子类实现的L1缓存配置，超时时间(秒)
    abstract val expireSeconds: Long
    // L1缓存，使用懒加载
    private val cache: Cache<K, V> by lazy {
        // Built lazily so the abstract maxSize and expireSeconds are read after the subclass has
        // initialized them; reading overridden properties during the base constructor would see
        // default values such as 0.
        CacheBuilder<K, V>()
            .initialCapacity(16)
            .maximumSize(maxSize)
            .expireAfterWrite(expireSeconds, TimeUnit.SECONDS)
            .build()
    }

    /**********************************
     * L2 需要子类实现
     **********************************/

    /**
     * 子类实现从磁盘读取数据
     */
    abstract fun loadFromDisk(keyList: List<K>): Map<K, V>?

    /**
     * 子类实现保存数据到磁盘
     */
    abstract fun saveToDisk(map: Map<K, V>)

    /**
     * 子类实现网络请求
     */
    abstract suspend fun loadFromNetwork(keyList: List<K>, attrSet: Set<String>?): DataResource<Map<K, V>>

    /**
     * 添加数据，与缓存中的旧数据合并后存入
     */
    override fun putBean(key: K, value: V) {
        AppBaseHolder.instance.logger.d(logTag, "addObject: key=$key, value=$value")

        // 先从缓存获取，存在的话，更新，否则直接存入
        val newValue = (cache.get(key) ?: value).apply {
            // store receives the cached instance as target and the incoming value as source, so an
            // existing L1 object is updated in place and keeps its identity; when nothing is
            // cached, the incoming value is both target and source.
            cacheHelper.store(this, value)
        }

        // 更新缓存
        cache.put(key, newValue)

        // 保存磁盘
        saveToDisk(mapOf(key to newValue))
    }

    /**
     * 根据[keyList]，
     * - 从 L1 中找数据
     * - [noCacheKeyList] 未命中的 [keyList]
     * - 未缓存 [useCache] 或者 未命中的数据 进行网络请求，同时缓存(内存+磁盘)，剩余为错误对象
     * - 返回结果为 Success 表示未完全命中 L1, 但命中 L1+网络 的所有数据
     * - 返回结果为 Failure 表示未完全命中 L1, 命中 L1+网络 数据为空，返回结果
     */
    override suspend fun getDataMapAsync(
        keyList: List<K>,
        useCache: Boolean,
        attrSet: Set<String>?,
        ignoreAttributeCheck: Boolean
    ): DataResource<Map<K, V>> {
        // Keys absent after the cache lookup; when useCache is false every key lands here, and a
        // key repeated in keyList is repeated here too.
        val noCacheKeyList = arrayListOf<K>()
        val result = mutableMapOf<K, V>()

        // 未缓存或者未命中L1的数据，进行网络更新
        if(useCache) {
            result.putAll(getDataMap(keyList, attrSet, ignoreAttributeCheck) ?: emptyMap())
        }
        keyList.forEach { if (!result.containsKey(it)) {noCacheKeyList.add(it)} }
        if(noCacheKeyList.isEmpty()) {
            // Everything was served from memory or disk, so no network call is made.
            return DataResource.Success(result)
        }

        AppBaseHolder.instance.logger.d(logTag, "getDataSync: all cache noHitKeys:${noCacheKeyList}, keys=$keyList, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttributeCheck")
        return loadFromNetwork(noCacheKeyList, attrSet).let {
            when(it) {
                is DataResource.Success -> {
                    // A null or empty attrSet marks network results with the full key set from
                    // cacheHelper; otherwise only the requested attributes are recorded on each
                    // value.
                    val saveAttrSet = if(attrSet.isNullOrEmpty()) {
                        cacheHelper.getKeys()
                    } else {
                        attrSet
                    }
                    it.data.onEach { (key, value) ->
                        value.attrSet.addAll(saveAttrSet)
                        // The caller receives copyIfNeeded of the value while the uncopied value
                        // goes to putBean, so with isReturnCopy the cached object is separate from
                        // what the caller holds.
                        result[key] = copyIfNeeded(value)
                        putBean(key, value)
                    }

                    AppBaseHolder.instance.logger.d(logTag, "getDataSync: network success noHitKey:${(keyList.toSet() - result.keys)}, keys=$keyList, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttributeCheck")

                    // Partial results still succeed: for keys [a, b, c] with a cached and the
                    // network returning only b, the result is Success {a, b} and c is simply
                    // absent; Failure is returned only when nothing was found.
                    if(result.isNotEmpty()) {
                        DataResource.Success(result)
                    } else {
                        DataResource.Failure(CommonDataNullError())
                    }
                }
                is DataResource.Failure -> {
                    AppBaseHolder.instance.logger.error(logTag, "getDataSync: network fail noHitKey:$noCacheKeyList, error:$it, keys=$keyList, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttributeCheck")

                    // A network failure is hidden when the cache supplied at least one key;
                    // otherwise the original Failure is returned unchanged.
                    if(result.isNotEmpty()) {
                        DataResource.Success(result)
                    } else {
                        it
                    }
                }
            }
        }
    }

    /**
     * 从 L1、L2 返回数据
     *
     * 如果数据不存在，或者数据不满足[attrSet]，不包含在结果中
     */
    override fun getDataMap(
        keys: List<K>,
        attrSet: Set<String>?,
        ignoreAttributeCheck: Boolean
    ): Map<K, V>? {
        val noMemoryKeys = arrayListOf<K>()
        val result = mutableMapOf<K, V>()
        // 内存中没有或者数据是过期的
        keys.forEach {
            val snapshot = cache.get(it)
            // A memory hit counts only if it validates against attrSet, unless
            // ignoreAttributeCheck is set; a failing entry is retried from disk, not dropped.
            if (snapshot != null && (ignoreAttributeCheck || cacheHelper.validate(snapshot, attrSet))) {
                result[it] = copyIfNeeded(snapshot)
            } else {
                noMemoryKeys.add(it)
            }
        }

        if (noMemoryKeys.isEmpty()) {
            return result
        }

        // 内存中没有命中的，从磁盘查找
        AppBaseHolder.instance.logger.d(logTag, "getData: memory cache noHitKeys:${noMemoryKeys}, keys=$keys, attrSet=$attrSet, ignoreAttr=$ignoreAttributeCheck")

        // getDataFromDisk puts every disk entry into L1 before this validation, so entries
        // rejected here are still cached in memory. The map returned below is never null, despite
        // the nullable return type.
        getDataFromDisk(noMemoryKeys)?.also {
            it.forEach {
                if(ignoreAttributeCheck || cacheHelper.validate(it.value, attrSet)) {
                    result[it.key] = copyIfNeeded(it.value)
                }
            }
        }

        AppBaseHolder.instance.logger.d(logTag, "getData: all cache noHitKeys:${(keys.toSet() - result.keys)}, keys=$keys, attrSet=$attrSet, ignoreAttr=$ignoreAttributeCheck")

        return result
    }

    private fun copyIfNeeded(value: V): V {
        return if (isReturnCopy) {
            // A missing copyFunc is only detected when the first value is returned, not at
            // construction, and then throws IllegalArgumentException.
            val func = copyFunc ?: throw IllegalArgumentException("isReturnCopy is true but copyFunc is null")
            func.invoke(value)
        } else {
            value
        }
    }


    /**
     * 从L2获取离线数据，没有的返回null
     */
    private fun getDataFromDisk(keyList: List<K>): Map<K, V>? {
        AppBaseHolder.instance.logger.d(logTag, "getDataFromDisk: keys=$keyList")

        // A null from loadFromDisk leaves L1 unchanged and is passed through as null.
        return loadFromDisk(keyList)?.also {
            it.forEach {
                cache.put(it.key, it.value)
            }
        }
    }
}
