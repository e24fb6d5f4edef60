/*
 * Fetches profile data for uid through ProfileModule and hands it to callback only on
 * Result2.Success; any other result is ignored.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

private suspend fun fetchMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
    ProfileModule.fetchUserInfo(uid, true, null).let {
        if (it is Result2.Success) {
            callback(it.data)
        }
    }
}
