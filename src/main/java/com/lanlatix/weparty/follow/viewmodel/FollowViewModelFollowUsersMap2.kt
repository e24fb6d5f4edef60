/*
 * Runs followUserWork for one uid and reduces its Result to a Boolean, true on Success and false
 * on Failure, dropping any failure detail.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.data.Result2 as Result
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom

suspend fun FollowViewModel.followUserSucceeded(
    uid: Long,
    from: FollowOpFrom,
    fromScene: FromScene,
    fromUid: Long?,
): Boolean =
    when(followUserWork(uid, from, fromScene, fromUid)) {
        is Result.Success -> true
        is Result.Failure -> false
    }
