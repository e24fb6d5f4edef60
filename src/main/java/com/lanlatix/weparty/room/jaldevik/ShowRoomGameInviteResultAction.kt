/*
 * Shows a failure toast for the given result through ToastHelper; a null result throws.
 */
package com.lanlatix.weparty.room.jaldevik

import app.common.data.Result2
import viewmodel.ToastHelper

object ShowRoomGameInviteResultAction: (Result2<*>?) -> Unit {
    override fun invoke(result: Result2<*>?) {
        ToastHelper.showFailure(result!!)
    }
}
