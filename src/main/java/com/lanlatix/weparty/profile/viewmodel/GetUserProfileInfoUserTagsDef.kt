/*
 * Fetches the user's label list for a uid from ProfileModule and returns the Result2 as it comes.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.userlabel.UserLabel
import com.lanlatix.weparty.module.profile.ProfileModule

internal suspend fun ProfileViewModel.getUserProfileInfoUserTagsDef(
    uid: Long
): Result2<List<UserLabel>> {
    return ProfileModule.fetchUserTagList(uid)
}
