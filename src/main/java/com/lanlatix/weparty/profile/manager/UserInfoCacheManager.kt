/*
 * Holds one lazily created UserInfoCacheBeanManager, built on the first call, shared by all
 * callers, and exposed only as ICacheBeanManager.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.frame.cache.bean.ICacheBeanManager
import com.lanlatix.weparty.module.profile.data.UserInfo

private val userInfoCacheManagerLazy: Lazy<ICacheBeanManager<Long, UserInfo>> = lazy {
    UserInfoCacheBeanManager()
}

fun getUserInfoCacheManager(): ICacheBeanManager<Long, UserInfo> {
    return userInfoCacheManagerLazy.value
}
