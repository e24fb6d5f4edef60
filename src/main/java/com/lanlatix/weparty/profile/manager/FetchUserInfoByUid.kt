/*
 * Fetches one user's profile through the shared user-info cache manager.
 */
package com.lanlatix.weparty.profile.manager

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun fetchUserInfoByUid(uid: Long, cache: Boolean, attrSet: Set<UserAttr>?): Result2<UserInfo> {
    // A null attrSet is passed on as null, not as an empty set.
    return getUserInfoCacheManager().getDataSync(uid, cache, attrSet?.map { it.attr }?.toSet())
}
