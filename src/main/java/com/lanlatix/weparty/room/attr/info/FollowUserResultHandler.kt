/*
 * Turns a Result2 into user feedback: Success toasts the common success string, Failure goes to
 * ToastHelper.showFailure, and any other outcome shows nothing.
 */
package com.lanlatix.weparty.room.attr.info

import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import viewmodel.ToastHelper

private object FollowUserResultHandler : (Result2<Any>) -> Unit {
    override fun invoke(result: Result2<Any>) {
        when (result) {
            is Result2.Success -> {
                ToastHelper.showToast(ResourceUtil.getString(R.string.common_success))
            }
            is Result2.Failure -> {
                ToastHelper.showFailure(result)
            }
        }
    }
}
