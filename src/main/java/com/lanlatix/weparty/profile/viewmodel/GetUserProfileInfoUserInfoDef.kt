/*
 * Fetches one user's info for a uid through ProfileModule.fetchUserInfo, passing false and null as
 * its other two arguments.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun ProfileViewModel.getUserProfileInfoUserInfoDef(
    uid: Long
): Result2<UserInfo> {
    return ProfileModule.fetchUserInfo(uid, false, null)
}
