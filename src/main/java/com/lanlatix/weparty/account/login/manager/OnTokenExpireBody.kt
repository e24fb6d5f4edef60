package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.data.UserKickReason

/**
 * Local logout first (not by user), then kick-out with the local token-expire reason.
 */
private fun LoginManager.onTokenExpireBody() {
    logout(false)
    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE)
}
