/*
 * Shows a toast for the unfollow-user call's result, through one shared stateless instance.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import kotlin.jvm.internal.Lambda
import viewmodel.ToastHelper

internal class UnfollowUserResult : Lambda<Unit>(1), Function1<Result2<out Any>?, Unit> {

    override fun invoke(result: Result2<out Any>?) {
        // A null result throws NullPointerException here instead of showing a toast.
        ToastHelper.showResultToast(result!!)
    }

    companion object {
        @JvmField
        val INSTANCE = UnfollowUserResult()
    }
}
