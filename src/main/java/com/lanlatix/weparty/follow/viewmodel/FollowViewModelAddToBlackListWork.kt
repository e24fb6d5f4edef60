/*
 * Adds a user to the blacklist through followManager, then posts the unchanged result to the
 * caller's liveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as Result
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.follow.manager.followManager

/**
 * 添加黑名单
 */
suspend fun FollowViewModel.addToBlackListWork(
    uid: Long,
    liveData: SingleLiveData<Result<Any>>,
) {
    val result = followManager.addToBlacklist(uid)
    when(result) {
        is Result.Success -> {
            // Only a success publishes the pair (uid, true) as this user's new blacklist state; a
            // failure leaves the follow status untouched.
            postFollowStatus(followStatusPair(), Result.Success(Pair(uid, true)), false)
            postResult(liveData, result)
        }
        is Result.Failure -> {
            postResult(liveData, result)
        }
    }
}
