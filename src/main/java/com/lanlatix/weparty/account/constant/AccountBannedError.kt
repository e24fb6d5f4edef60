package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code USER_BANNED at login; the message (reason and duration) goes to the ban tip.
 */
class AccountBannedError(val banReason: String, val banDuration: String) : ServerError(ResourceUtil.getString(R.string.account_error_banned, banReason, banDuration))
