/*
 * Asks the follow manager whether a uid is followed and posts the Boolean to the caller's
 * LiveData, using false when the lookup fails.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.updateToLiveData
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.getLocalFollow(uid: Long, liveData: SingleLiveData<Boolean>) {
    val res = getFollowManager().isFollowed(uid)
    if (res is DataResource.Success) {
        updateToLiveData(liveData, res.data)
    } else if (res is DataResource.Failure) {
        // A failed lookup reads as not followed; any other result kind posts nothing.
        updateToLiveData(liveData, false)
    }
}
