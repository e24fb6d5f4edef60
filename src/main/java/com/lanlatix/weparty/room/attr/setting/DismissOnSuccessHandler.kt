/*
 * Handles a Boolean Result2: any success dismisses the settings fragment whatever the Boolean
 * holds, and every other result shows a failure toast.
 */
package com.lanlatix.weparty.room.attr.setting

import app.common.data.Result2
import viewmodel.ToastHelper

internal class DismissOnSuccessHandler(private val fragment: RoomSettingFragment) : Function1<Result2<Boolean>, Unit> {
    override fun invoke(result: Result2<Boolean>) {
        when (result) {
            is Result2.Success -> fragment.dismiss()
            else -> ToastHelper.showFailure(result)
        }
    }
}
