/*
 * Result callback that dismisses the fragment only when the API call returns Result2.Success; any
 * other result is ignored.
 */
package com.lanlatix.weparty.room.member

import app.common.data.Result2
import app.common.net.ApiResponse

internal class DismissOnSuccess(private val fragment: RoomUserInfoFragment) : Function1<Result2<out ApiResponse<Any>>, Unit> {
    override fun invoke(result: Result2<out ApiResponse<Any>>) {
        if (result is Result2.Success) {
            this.fragment.dismiss()
        }
    }
}
