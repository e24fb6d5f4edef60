/*
 * Defines the account_logout statistics event: the constructor takes the StatAction reported,
 * reason and op_uid keys name extra fields, and the Action enum supplies word codes.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class AccountLogoutStatEvent(override val action: StatAction) : BaseReporter(
    "account_logout"
) {
    val reasonKey = Property2("reason")
    val opUidKey = Property2("op_uid")

    /**
     * Codes are lowercase words, and desc labels them as kick-out, token expiry, ban or voluntary
     * logout.
     */
    enum class Action(
        override val value: String,
        val desc: String
    ) : StatAction {
        KICK_OUT("kick_out", "踢出"),
        TOKEN_EXPIRE("token_expire", "token过期"),
        USER_BANNED("user_banned", "封禁"),
        INITIATIVE("initiative", "主动")
    }
}
