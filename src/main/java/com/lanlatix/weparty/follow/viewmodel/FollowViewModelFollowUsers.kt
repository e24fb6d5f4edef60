package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.mvvm.viewmodel.updateToLiveData
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

internal suspend fun FollowViewModel.followUsers(
    uidSet: Set<Long>,
    from: FollowOpFrom,
    scene: FromScene,
    followInRoom: Long?
) {
    // Each uid is followed in turn; all results are collected and posted as one success
    val list = uidSet.asFlow()
        .map { followUser(it, from, scene, followInRoom) }
        .toList(ArrayList())
    // An empty uidSet still posts a success with an empty list. The list order follows the set's
    // iteration order.
    updateToLiveData(followUsersLiveData(), DataResource.Success(list))
}
