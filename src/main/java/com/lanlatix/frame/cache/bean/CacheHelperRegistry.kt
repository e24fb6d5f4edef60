/*
 * Maps bean class names to CacheBeanAdapter instances found through ServiceLoader and keeps them
 * in a HashMap. getCacheHelper asks findCacheHelper first. If nothing is found, or an exception is
 * thrown, it logs an error and returns an EmptyCacheHelper.
 */
package com.lanlatix.frame.cache.bean

import cache.bean.CacheBeanAdapter
import com.lanlatix.frame.cache.bean.annotation.EmptyCacheHelper
import app.common.data.AppBaseHolder
import app.service.ServiceLoader
import java.lang.reflect.ParameterizedType

class CacheHelperRegistry {
    private val helpers: HashMap<String, CacheBeanAdapter<*>> = hashMapOf()

    fun <T : CacheBean> getCacheHelper(clazz: Class<T>): CacheBeanAdapter<T> {
        val beanClsName = clazz.name
        return try {
            // A hit exits getCacheHelper at once through the non-local return inside let.
            findCacheHelper(beanClsName)?.let {
                @Suppress("UNCHECKED_CAST")
                return it as CacheBeanAdapter<T>
            }
            val defaultAdapter = EmptyCacheHelper<T>()
            // Storing the empty adapter under this name means later lookups hit the map instead of
            // scanning the loader again.
            helpers[beanClsName] = defaultAdapter
            AppBaseHolder.instance.logger.error(TAG, "getCacheHelper for $beanClsName no found")
            defaultAdapter
        } catch (ex: Exception) {
            AppBaseHolder.instance.logger.error(TAG, "getCacheHelper for $beanClsName error:$ex")
            val emptyAdapter = EmptyCacheHelper<T>()
            helpers[beanClsName] = emptyAdapter
            emptyAdapter
        }
    }

    private fun findCacheHelper(beanClsName: String): CacheBeanAdapter<*>? {
        helpers[beanClsName]?.let { return it }

        // Each scan registers every adapter it meets before the match, so later lookups for other
        // beans can be served from the map.
        for (helper in ServiceLoader.getLoader(CacheBeanAdapter::class.java)) {
            if (helper == null) {
                continue
            }
            // Reads the bean type from the first generic interface whose raw type is assignable to
            // CacheBeanAdapter. For example, CacheBeanAdapter<UserBean> yields UserBean, while a
            // raw or non-class argument leaves beanCls null.
            val iCacheBeanHelperType = helper.javaClass.genericInterfaces
                .firstOrNull { it is ParameterizedType && (it.rawType as? Class<*>)?.let { claz -> CacheBeanAdapter::class.java.isAssignableFrom(claz) } == true }
            val beanType = (iCacheBeanHelperType as? ParameterizedType)?.actualTypeArguments?.getOrNull(0)
            val beanCls = beanType as? Class<*>
            val helperName = helper.javaClass.name
            if (beanCls == null) {
                AppBaseHolder.instance.logger.error(TAG, "$helperName no implement ICacheBeanHelper")
                continue
            }
            val beanName = beanCls.name
            AppBaseHolder.instance.logger.d(TAG, "find: $beanName -> $helperName")
            // A later adapter for the same bean name overwrites an earlier one.
            helpers[beanName] = helper
            if (beanName == beanClsName) return helper
        }
        return null
    }

    companion object {
        private const val TAG = "CacheHelperRegistry"
    }
}
