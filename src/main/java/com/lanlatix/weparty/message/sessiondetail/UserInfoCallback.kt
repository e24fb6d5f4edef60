/*
 * Passes the user info from a successful result to the callback and ignores any failed result.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class UserInfoCallback(
    private val callback: (UserInfo) -> Unit
) : (Result2<UserInfo>) -> Unit {

    override fun invoke(result: Result2<UserInfo>) {
        if (result is Result2.Success) {
            callback.invoke(result.data)
        }
    }
}
