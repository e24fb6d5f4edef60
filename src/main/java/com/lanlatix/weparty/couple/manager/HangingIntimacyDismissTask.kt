/*
 * Shows a toast for a finished request's result, then dismisses the manager's current dialog if
 * one is open and clears the reference so it is not dismissed again.
 */
package com.lanlatix.weparty.couple.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import viewmodel.ToastHelper

class HangingIntimacyDismissTask(
    private val hangingRlt: Result2<ApiResponse<Any>>,
    private val manager: CoupleManager
) {
    fun run() {
        ToastHelper.showResult(hangingRlt)
        manager.currentDialog?.dismiss()
        manager.currentDialog = null
    }
}
