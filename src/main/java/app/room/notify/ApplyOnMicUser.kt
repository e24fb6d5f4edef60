/*
 * Holds one user's profile in a single-field data class.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo

data class ApplyOnMicUser(
    val userInfo: UserInfo
)
