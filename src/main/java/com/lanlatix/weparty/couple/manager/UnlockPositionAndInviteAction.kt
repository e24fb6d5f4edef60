/*
 * Deferred action that, when invoked, asks the manager to unlock a position and invite the held
 * user by uid.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.profile.data.UserInfo

class UnlockPositionAndInviteAction(
    private val manager: CoupleManager,
    private val inviteUserInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        manager.unlockPositionAndInvite(inviteUserInfo.uid)
    }
}
