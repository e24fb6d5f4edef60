package com.lanlatix.weparty.account.login.manager

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.account.stat.AccountLogoutStatEvent
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.account.AccountModule
import app.login.model.UserKickOutNotify

private fun LoginManager.handleKickOutBody(notify: UserKickOutNotify) {
    // Kick notices for any other uid are ignored.
    if (notify.kickUid == AccountModule.getUid()) {
        // Stops repeated notices from running a second logout while one is in progress.
        if (isKickingOut) {
            return
        }
        // Read before logout(false), so the login route receives the type in effect when kicked.
        val loginType = AccountLocalService.getLoginType()
        isKickingOut = true
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.KICK_OUT).apply {
            uid.setValue(AccountModule.getUid())
            reason.setValue(notify.kickReason)
        }.send()
        logout(false)
        // Already on the login page, so no navigation is needed and the guard is simply released.
        if (isOnLoginPage) {
            isKickingOut = false
            return
        }
        isKickingOut = false
        if (isOnDebugPage) return
        // CLEAR_TASK together with NEW_TASK empties the back stack, so logged-in screens can't be
        // reached with Back.
        Router.createRequest(AppUtil.getContext(), "/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .withLong("key_kick_out_reason", notify.kickReason)
            .withString("key_kick_out_login_type", loginType)
            .start()
    }
}
