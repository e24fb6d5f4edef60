/*
 * Reduces a user-info result to a nullable user and passes that on: the data on success, and null
 * for any other result.
 */
package com.lanlatix.weparty.room.chat

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo

class MemberInfoCallback(private val callback: (UserInfo?) -> Unit) : (Result2<UserInfo>) -> Unit {
    override fun invoke(result: Result2<UserInfo>) {
        callback(if (result is Result2.Success) result.data else null)
    }
}
