package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * 新人首次送礼通知：刷新送礼人的用户信息
 */
internal suspend fun handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
    // The returned user info is not used here; the cache must not answer.
    ProfileModule.fetchUserInfos(setOf(notify.sender), noCache = true)
}
