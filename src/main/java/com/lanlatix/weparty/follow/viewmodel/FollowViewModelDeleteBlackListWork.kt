/*
 * Removes a user from the blacklist through followManager, then posts the unchanged result to the
 * caller's liveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as Result
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.follow.manager.followManager

/**
 * 移除黑名单
 */
suspend fun FollowViewModel.deleteBlackListWork(
    uid: Long,
    liveData: SingleLiveData<Result<Any>>,
) {
    val result = followManager.delBlacklist(uid)
    when(result) {
        is Result.Success -> {
            // Only a success publishes the pair (uid, false), marking this user as no longer
            // blacklisted; a failure leaves the follow status untouched.
            postFollowStatus(followStatusPair(), Result.Success(Pair(uid, false)), false)
            postResult(liveData, result)
        }
        is Result.Failure -> {
            postResult(liveData, result)
        }
    }
}
