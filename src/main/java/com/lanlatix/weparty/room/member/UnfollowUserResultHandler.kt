/*
 * Forwards every result to ToastHelper.showFailure and does nothing else with it.
 */
package com.lanlatix.weparty.room.member

import app.common.data.Result2
import viewmodel.ToastHelper

internal object UnfollowUserResultHandler : Function1<Result2<*>, Unit> {
    override fun invoke(result: Result2<*>) {
        ToastHelper.showFailure(result)
    }
}
