/*
 * Fetches the current user's follow flags for a set of uids and posts the uid-to-Boolean map to
 * liveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as Result
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.follow.manager.followManager
import com.lanlatix.weparty.module.profile.ProfileModule

suspend fun FollowViewModel.batchGetFollowInfoWork(
    uids: Set<Long>,
    filterCache: Boolean,
    liveData: SingleLiveData<Map<Long, Boolean>>
) {
    val result = followManager.getFollows(ProfileModule.currentUid, uids, skipCachedResult = filterCache)
    when(result) {
        is Result.Success -> {
            postResult(liveData, result.data)
        }
        is Result.Failure -> {
            // A failure posts an empty map, not an error, so observers see it the same as a lookup
            // that found no entries.
            postResult(liveData, mapOf())
        }
    }
}
