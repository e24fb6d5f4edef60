/*
 * Reads the follow record for a uid from the follow manager and posts only its followed flag to
 * the supplied LiveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.updateToLiveData
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.isFollowed(uid: Long, liveData: SingleLiveData<Boolean>) {
    val res = getFollowManager().getFollow(uid)
    if (res is DataResource.Success) {
        updateToLiveData(liveData, res.data.isFollowed())
    } else if (res is DataResource.Failure) {
        // Failure posts false, so observers always get a Boolean; any other result kind posts
        // nothing.
        updateToLiveData(liveData, false)
    }
}
