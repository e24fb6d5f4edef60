/*
 * Gives invite-bell code the account login state through a companion-object function.
 */
package com.lanlatix.weparty.room.invite.manager

import com.lanlatix.weparty.module.account.AccountModule

internal interface InvitedBellSettings {
    companion object {
        fun isLoggedIn(): Boolean {
            return AccountModule.isLoggedIn()
        }
    }
}
