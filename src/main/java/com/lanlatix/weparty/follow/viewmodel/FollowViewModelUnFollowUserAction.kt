/*
 * Builds a deferred unfollow: the returned lambda does nothing until invoked, then launches
 * unFollowUserWithLevel on the view model's scope.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import kotlinx.coroutines.launch

internal fun FollowViewModel.unFollowUserAction(
    roomId: Long,
    uid: Long,
    from: FollowOpFrom,
    liveData: SingleLiveData<DataResource<Any>>
): () -> Unit {
    return {
        // Each invocation starts a new coroutine, so calling the lambda twice runs the unfollow
        // twice.
        getOrCreateScope().launch {
            unFollowUserWithLevel(roomId, uid, from, liveData)
        }
    }
}
