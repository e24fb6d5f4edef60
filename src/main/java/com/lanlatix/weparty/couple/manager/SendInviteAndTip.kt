/*
 * Reports the result of sending an intimacy invite. On success the caller's tip appears in a
 * non-cancelable red dialog. On failure the response depends on the error and on the current
 * activity. Insufficient currency opens the wallet dialog. A ProtectValNotEnough error shows a
 * guard warning that can route to the guard page for the invited uid. Any other error, or a
 * missing or invalid activity, falls back to a toast.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.common.net.ApiResponse
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import viewmodel.ToastHelper

fun sendInviteAndTip(
    inviteIntimacyRlt: Result2<ApiResponse<Any>>,
    tipMessage: String,
    inviteUid: Long
) {
    if (inviteIntimacyRlt is Result2.Success) {
        var activity = AppUtil.currentActivity()
        // If the current activity is not a FragmentActivity, the success tip is dropped without
        // any message.
        if (activity !is FragmentActivity) {
            return
        }
        CommonDialog.Builder().apply {
            setThemeColor(CommonThemeColor.RED.value)
            setMessage(tipMessage)
            setCancelable(false)
        }.build().show(activity.supportFragmentManager)
    } else if (inviteIntimacyRlt is Result2.Failure) {
        var activity = AppUtil.currentActivity()
        // With no current activity no dialog can be hosted, so the error is shown as a toast.
        if (activity == null) {
            ToastHelper.showResult(inviteIntimacyRlt)
            return
        }
        // An activity that ActivityUtil reports as invalid gets the same toast fallback.
        if (ActivityUtil.isActivityInvalid(activity)) {
            ToastHelper.showResult(inviteIntimacyRlt)
            return
        }
        // A valid activity that is not a FragmentActivity gets neither a dialog nor a toast.
        if (activity !is FragmentActivity) {
            return
        }
        // Each known error type gets its own dialog; any other error type is shown as a toast
        // once a valid FragmentActivity exists.
        if (inviteIntimacyRlt.error is CurrencyNotSufficientError) {
            WalletModule.showWalletDialog(activity, activity.supportFragmentManager)
        } else if (inviteIntimacyRlt.error is ProtectValNotEnough) {
            CommonDialog.Builder().apply {
                setMessage(ResourceUtil.getString(R.string.couple_guard_warn))
                setPositiveText(ResourceUtil.getString(R.string.couple_protect))
                // The positive button navigates to /guard and passes inviteUid under extra_cp_uid.
                setPositiveListener({
                    Router.createRequest(activity, "/guard")
                        .putLong("extra_cp_uid", inviteUid).navigate()
                })
            }.build()
                .show(activity.supportFragmentManager)
        } else {
            ToastHelper.showResult(inviteIntimacyRlt)
        }
    }
}
