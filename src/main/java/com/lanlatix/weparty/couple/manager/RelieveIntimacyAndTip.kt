/*
 * Reports the result of dissolving an intimacy relationship. On success it shows a non-cancelable
 * red dialog that names the relationship type. On failure it shows the error as a toast.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.common.net.ApiResponse
import coupletype.getCoupleTypeName
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleType
import viewmodel.ToastHelper

fun relieveIntimacyAndTip(dissolveIntimacyRlt: Result2<ApiResponse<Any>>, type: CoupleType) {
    if (dissolveIntimacyRlt is Result2.Success) {
        // 解除成功
        var activity = AppUtil.currentActivity()
        // The dialog needs a FragmentManager, so if the current activity is not a
        // FragmentActivity, a successful release shows nothing.
        if (activity !is FragmentActivity) {
            return
        }
        CommonDialog.Builder().apply {
            setThemeColor(CommonThemeColor.RED.value)
            // The display name of the dissolved type fills the release tip string.
            setMessage(ResourceUtil.getString(R.string.couple_release_tip, getCoupleTypeName(type)))
            setCancelable(false)
        }.build().show(activity.supportFragmentManager)
    } else if (dissolveIntimacyRlt is Result2.Failure) {
        // toast错误
        ToastHelper.showResult(dissolveIntimacyRlt)
    }
}
