/*
 * One invitable contact: its profile (may be null), the relationship kinds found for it and its
 * last invite time.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

data class InviteMemberData(
    val memberInfo: UserInfo?,
    var cpTypes: MutableSet<CoupleType>,
    val cpFriendInfo: CoupleUserInfo,
    var lastInviteTime: Long
) : InviteMemberItem()
