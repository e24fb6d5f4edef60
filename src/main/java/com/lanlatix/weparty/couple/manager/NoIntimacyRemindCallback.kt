/*
 * When invoked, passes the stored inviter's user info to the manager's choose-invite-type dialog
 * call.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.profile.data.UserInfo

internal class NoIntimacyRemindCallback(
    private val manager: CoupleManager,
    private val inviterUserInfo: UserInfo
) : () -> Unit {

    override fun invoke() {
        manager.callShowChooseInviteTypeDialog(inviterUserInfo)
    }
}
