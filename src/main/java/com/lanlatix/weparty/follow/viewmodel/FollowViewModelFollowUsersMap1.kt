package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Follows each uid from [uids] and emits whether that follow succeeded.
 */
fun FollowViewModel.followUsersFlow(
    uids: Flow<Long>,
    from: FollowOpFrom,
    fromScene: FromScene,
    fromUid: Long?,
): Flow<Boolean> = uids.map { uid ->
    followUserSucceeded(uid, from, fromScene, fromUid)
}
