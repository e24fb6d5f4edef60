/*
 * Passes the profile's moment request for a uid straight to MomentModule.fetchMomentDetail and
 * returns its Result2 unchanged.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.data.ProfileMoments
import com.lanlatix.weparty.module.moment.MomentModule

internal suspend fun ProfileViewModel.getUserProfileInfoMomentDef(
    uid: Long
): Result2<ApiResponse<ProfileMoments>> {
    return MomentModule.fetchMomentDetail(uid)
}
