/*
 * Unwraps a Result2 holding one UserInfo and calls back with the data on success; any other result
 * is dropped.
 */
package com.lanlatix.weparty.room.gift.view

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class GetMemberInfoCallback(private val callback: (UserInfo) -> Unit) : (Result2<UserInfo>) -> Unit {
    override fun invoke(result: Result2<UserInfo>) {
        if (result is Result2.Success) callback(result.data)
    }
}
