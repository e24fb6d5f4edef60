/*
 * Fetches the user's rank from the room module and shows a toast only when that request fails.
 */
package com.lanlatix.weparty.level.manager

import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2
import viewmodel.ToastHelper

internal suspend fun weShowBreakInvisibleDialog() {
    RoomModule.fetchUserRank().apply {
        if (this !is Result2.Success && this is Result2.Failure) {
            ToastHelper.showResult(this)
        }
    }
}
