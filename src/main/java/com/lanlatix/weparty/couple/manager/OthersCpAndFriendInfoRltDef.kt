package com.lanlatix.weparty.couple.manager

import app.common.data.Result2
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Fetches, through the manager, the couple sign status record for the given user's uid.
 */
suspend fun othersCpAndFriendInfoRltDef(
    manager: CoupleManager,
    inviteUserInfo: UserInfo
): Result2<IntimacyRecord> {
    return manager.getCoupleSignStatus(inviteUserInfo.uid)
}
