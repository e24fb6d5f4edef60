/*
 * Shows a toast for a family result by handing the whole result, success or failure, to
 * ToastHelper.showResult.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import com.lanlatix.weparty.family.data.FamilyInfo
import viewmodel.ToastHelper

internal object JoinBtnResultHandler : (Result2<FamilyInfo>) -> Unit {

    override fun invoke(result: Result2<FamilyInfo>) {
        ToastHelper.showResult(result)
    }
}
