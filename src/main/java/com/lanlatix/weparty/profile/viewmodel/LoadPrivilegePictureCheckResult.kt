/*
 * An extension on the profile view model requests a privilege picture check for a free-time type
 * and posts the outcome to the given single live data.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.profile.data.GifFreeTimeType
import com.lanlatix.weparty.module.profile.data.PrivilegePictureCheckResult

suspend fun ProfileViewModel.loadPrivilegePictureCheckResult(liveData: SingleLiveData<Result2<PrivilegePictureCheckResult>>, type: GifFreeTimeType) {
    // Only the type's own type value goes to the API, and the result still carries its response
    // wrapper until it is unwrapped below.
    val result = profileApi.getPrivilegePictureCheck(type.type)
    // Unwraps the response body on success, failures are passed on unchanged
    val checkResult = when (result) {
        is Result2.Success -> Result2.Success(result.data.data)
        is Result2.Failure -> result
    }
    postLiveValue(liveData, checkResult)
}
