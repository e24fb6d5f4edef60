/*
 * Looks up the current user's intimacy record through the manager's sign-status query for the uid
 * from ProfileModule; run suspends, so it must be called from a coroutine.
 */
package com.lanlatix.weparty.couple.manager

import app.common.data.Result2
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * 获取我的cp和好友
 */
class MyCpAndFriendInfoFetcher(private val manager: CoupleManager) {
    suspend fun run(): Result2<IntimacyRecord> {
        return manager.getCoupleSignStatus(ProfileModule.getCurrentUid())
    }
}
