/*
 * Unfollows a user only after the room level for roomId loads; a failed level load is posted to
 * the caller's LiveData and doUnFollow is never called.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.updateToLiveData
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.level.LevelModule

internal suspend fun FollowViewModel.unFollowUserWithLevel(
    roomId: Long,
    uid: Long,
    from: FollowOpFrom,
    liveData: SingleLiveData<DataResource<Any>>
) {
    // The loaded level data itself is unused here; only whether loading succeeded matters.
    val levelRes = LevelModule.loadRoomLevel(roomId)
    if (levelRes is DataResource.Success) {
        doUnFollow(uid, from, liveData)
    } else if (levelRes is DataResource.Failure) {
        // Any result kind other than Success or Failure posts nothing and skips the unfollow.
        updateToLiveData(liveData, levelRes)
    }
}
