/*
 * Pairs a UserInfo with a mutable approved flag that starts false.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo

data class OpApplyOnMicUser(val userInfo: UserInfo, var approved: Boolean = false)
