package com.lanlatix.weparty.profile.manager

import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun updateUserInfoCache(userInfo: UserInfo) {
    // Stores the bean under its own uid, the same key the fetches use.
    getUserInfoCacheManager().putBean(userInfo.uid, userInfo)
}
