/*
 * Groups optional user info, fan count and medal display configs; each may be null.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.view.MedalDisplayConfig

data class ProfileData(
    val userInfo: UserInfo?,
    val fansNum: Int?,
    val medalItems: List<MedalDisplayConfig>?
)
