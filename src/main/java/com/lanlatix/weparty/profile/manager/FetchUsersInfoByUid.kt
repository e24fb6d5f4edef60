/*
 * Batch form of the single-user fetch, returning the profiles keyed by uid.
 */
package com.lanlatix.weparty.profile.manager

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun fetchUsersInfoByUid(uidSet: Set<Long>, cache: Boolean, attrSet: Set<UserAttr>?) : Result2<Map<Long, UserInfo>> {
    // The uid set becomes a list in the set's iteration order, and a null attrSet stays null.
    return getUserInfoCacheManager().getDataMapAsync(uidSet.toList(), cache, attrSet?.map { it.attr }?.toSet())
}
