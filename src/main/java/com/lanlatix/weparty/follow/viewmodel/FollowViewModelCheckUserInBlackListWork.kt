/*
 * Asks followManager whether one uid is blacklisted, with the cache flag passed through, and
 * reports the answer on two channels: the shared follow-status stream and the caller's liveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as Result
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.follow.manager.followManager

suspend fun FollowViewModel.checkUserInBlackListWork(
    uid: Long,
    cache: Boolean,
    liveData: SingleLiveData<Result<Boolean>>,
) {
    val followResult = followManager.checkIsBlacklist(uid,cache)
    when(followResult) {
        is Result.Success -> {
            postFollowStatus(followStatusPair(), Result.Success(Pair(uid, followResult.data)), false)
            postResult(liveData, Result.Success(followResult.data))
        }
        is Result.Failure -> {
            // Unlike the add and delete blacklist methods, this one also pushes a failure
            // unchanged to the follow-status stream.
            postFollowStatus(followStatusPair(), followResult, false)
            postResult(liveData, followResult)
        }
    }
}
