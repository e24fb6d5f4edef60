package com.lanlatix.weparty.profile.manager

import com.lanlatix.frame.cache.bean.CacheHelperHolder
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun updateUserInfoCache(userInfo: UserInfo) {
    // Stores the bean under its own uid, the same key the fetches use. A server answer is the
    // whole profile, so it carries every attribute group and the cached copy takes all its fields.
    userInfo.attrSet.addAll(CacheHelperHolder.instance.getCacheHelper(UserInfo::class.java).getKeys())
    getUserInfoCacheManager().putBean(userInfo.uid, userInfo)
}
