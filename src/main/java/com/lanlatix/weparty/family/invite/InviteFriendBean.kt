/*
 * Immutable row model holding the user one invite row displays.
 */
package com.lanlatix.weparty.family.invite

import com.lanlatix.weparty.module.profile.data.UserInfo

data class InviteFriendBean(val userInfo: UserInfo)
