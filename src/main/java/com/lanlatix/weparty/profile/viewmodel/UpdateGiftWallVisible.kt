/*
 * Sends the gift wall visibility setting to the server and posts the call's result to the given
 * live data.
 */
package com.lanlatix.weparty.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserSVipConfigReq

 internal suspend fun ProfileViewModel.updateGiftWallVisible(
    visible: Boolean,
    liveData: MutableLiveData<Result2<Any>>
) {
    // The flag is inverted: visible sends status 0 and hidden sends 1.
    val params = UserSVipConfigReq(status = if (visible) 0 else 1)
    postResult(liveData, profileHttpService.updateGiftWallStatus(params), false)
}
