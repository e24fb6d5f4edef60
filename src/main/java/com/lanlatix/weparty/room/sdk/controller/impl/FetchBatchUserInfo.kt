/*
 * Suspending helper that fetches user info for the given on-mic uids from ProfileModule and
 * returns its uid-keyed result unchanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 批量获取麦位用户信息。
 */
internal suspend fun FetchBatchUserInfo(
    onMicUidSet: Set<Long>
): Result2<Map<Long, UserInfo>> {
    val mapResult = ProfileModule.fetchUserInfoMap(onMicUidSet, true, null)
    return mapResult
}
