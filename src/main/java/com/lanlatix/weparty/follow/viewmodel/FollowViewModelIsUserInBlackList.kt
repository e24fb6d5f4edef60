/*
 * Checks whether a uid is blacklisted, optionally from cache, and posts the outcome to
 * blackListLiveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.isUserInBlackList(uid: Long, cache: Boolean) {
    val res = getFollowManager().checkIsBlacklist(uid, cache)
    if (res is DataResource.Success) {
        // The uid is paired with the result so observers know which user the answer belongs to.
        updateFailure(blackListLiveData(), DataResource.Success(Pair(uid, res.data)), false)
    } else if (res is DataResource.Failure) {
        updateFailure(blackListLiveData(), res, false)
    }
}
