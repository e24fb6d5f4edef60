/*
 * Lets a decor receive a user's profile info, which may be null.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.profile.data.UserInfo

interface DecorUserListener : DecorMarker {
    fun setUserInfo(userInfo: UserInfo?)
}
