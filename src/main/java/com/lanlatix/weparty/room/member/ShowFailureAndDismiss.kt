/*
 * Passes each result to ToastHelper.showFailure first, then dismisses the fragment only when the
 * result is a success.
 */
package com.lanlatix.weparty.room.member

import app.common.data.Result2
import viewmodel.ToastHelper

internal class ShowFailureAndDismiss(private val fragment: RoomUserInfoFragment) : Function1<Result2<*>, Unit> {
    override fun invoke(result: Result2<*>) {
        ToastHelper.showFailure(result)
        if (result is Result2.Success) {
            this.fragment.dismiss()
        }
    }
}
