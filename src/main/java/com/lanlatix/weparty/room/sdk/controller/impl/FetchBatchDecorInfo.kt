/*
 * Suspending helper that asks ProfileModule for decor maps of the given on-mic uids, passing true
 * as the third argument each time.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * 批量获取麦位装饰信息。
 */
internal suspend fun FetchBatchDecorInfo(
    onMicUidSet: Set<Long>
): Result2<Map<Long, DecorItem>> {
    ProfileModule.fetchDecorMap(
        onMicUidSet,
        DecorType.AVATAR_FRAME,
        true,
    )
    // The avatar-frame fetch above completes first, and only this voiceprint map, keyed by uid, is
    // returned.
    val mapResult = ProfileModule.fetchDecorMap(
        onMicUidSet,
        DecorType.MIC_VOICEPRINT,
        true,
    )
    return mapResult
}
