package com.lanlatix.weparty.module.profile.data

import com.lanlatix.weparty.module.network.data.ServerCode

/**
 * Server codes of a user lookup's failure.
 */
object UserInfoResultCodes {
    /** The asked user does not exist (is not registered). */
    fun isUserNotFound(code: Int): Boolean = code == ServerCode.NOT_REGISTER.code
}
