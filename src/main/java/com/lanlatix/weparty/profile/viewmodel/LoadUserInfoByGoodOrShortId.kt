/*
 * Looks up a user by a good or short account id and posts the outcome to a single live data
 * through the given view model. Failures go through the not-registered error mapper first, and
 * successes are posted exactly as received.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.report.model.ServerErrorMapper
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.manager.getProfileManager

suspend fun loadUserInfoByGoodOrShortId(id: String, viewModel: ProfileViewModel, liveData: SingleLiveData<Result2<UserInfo>>) {
    val result = getProfileManager().getUserInfoByAccount(id)
    when (result) {
        is Result2.Failure -> {
            // Only the error is remapped, so a new Failure is built around the mapped error
            // instead of posting the original result.
            val error = ServerErrorMapper.mapNotRegisteredError(result.error)
            viewModel.postLiveValue(
                liveData,
                Result2.Failure(error)
            )
        }
        is Result2.Success -> {
            viewModel.postLiveValue(
                liveData,
                result
            )
        }
    }
}
