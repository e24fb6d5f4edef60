/*
 * Uploads one cover image and saves the profile with the returned URL as personalCover. A null or
 * empty path posts a CommonDataNullError failure and a failed upload posts
 * ProfileFilePartlyUploadError, both without saving.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.ProfileFilePartlyUploadError

internal suspend fun ProfileViewModel.updateProfileSingleCover(
    coverPath: String?,
    userInfo: UserInfo
) {
    val newUserInfo = userInfo.copy()
    if (coverPath.isNullOrEmpty()) {
        postResult(profileLiveData(), Result2.Failure(CommonDataNullError()), false)
        return
    }
    val uploadResult = uploadCover(coverPath)
    if (uploadResult is Result2.Failure) {
        postResult(profileLiveData(), Result2.Failure(ProfileFilePartlyUploadError()), false)
        return
    }
    // A result that is neither Success nor Failure leaves the cover as an empty string.
    val uploadCoverPath = (uploadResult as? Result2.Success)?.data ?: ""
    newUserInfo.personalCover = uploadCoverPath
    saveProfile(newUserInfo)
}
