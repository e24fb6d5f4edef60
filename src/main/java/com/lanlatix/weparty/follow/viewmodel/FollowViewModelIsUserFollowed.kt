/*
 * Loads the follow record for a uid and posts it to userFollowedLiveData, so observers see either
 * the record or the failure.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.mvvm.viewmodel.updateToLiveData
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.isUserFollowed(uid: Long) {
    val res = getFollowManager().getFollow(uid)
    if (res is DataResource.Success) {
        // The record is rewrapped in a new Success before posting.
        updateToLiveData(userFollowedLiveData(), DataResource.Success(res.data))
    } else if (res is DataResource.Failure) {
        updateFailure(userFollowedLiveData(), res, false)
    }
}
