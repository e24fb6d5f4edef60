/*
 * Sends edited profile data to the server and reports the outcome through postResult under
 * responseKey(). A successful response that carries data is saved through profileManager before it
 * is posted. A success without data is turned into a CommonDataNullError failure. The
 * birthday-limit server code is mapped to ProfileEditBirthdayLimitError.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2 as Result
import app.log.Logger3
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.manager.profileManager

suspend fun ProfileViewModel.updateUserInfoRequest(userInfo: UserInfo) {
    Logger3.debug("edit_profile_vm", "do http updateUserInfo userInfo: $userInfo")
    Logger3.debug("edit_profile_vm", "do http updateUserInfo AccountModule.isLogin(): ${AccountModule.isLoggedIn()}")
    // The token itself is never written to the log
    Logger3.debug("edit_profile_vm", "do http updateUserInfo AccountModule.token: ${if (AccountModule.token.isNullOrEmpty()) "empty" else "<hidden>"}")
    val res = profileApi.updateUserInfo(userInfo)
    // If res is neither Success nor Failure, nothing is posted.
    if (res is Result.Success) {
        val userInfoRes = res.result.dataNullable
        Logger3.debug("edit_profile_vm", "do http Success response: $userInfoRes")
        if (userInfoRes == null) {
            // A success with no payload still reaches observers as a failure.
            postResult(responseKey(), Result.Failure(CommonDataNullError()))
        } else {
            profileManager.saveUserInfo(userInfoRes)
            postResult(responseKey(), Result.Success(userInfoRes))
        }
    } else if (res is Result.Failure) {
        val error = res.error
        Logger3.debug("edit_profile_vm", "do http Failed response: $error")
        // Only this server code gets its own error type; every other failure is posted as the
        // original Result.
        if (error.serverCode == ServerCode.UPDATE_BIRTHDAY_LIMIT.code) {
            val limitError = ProfileEditBirthdayLimitError()
            postResult(responseKey(), Result.Failure(limitError))
        } else {
            postResult(responseKey(), res)
        }
    }
}
