package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code PASSWORD_ERROR: the password does not match.
 */
class AccountPasswordError : ServerError(ResourceUtil.getString(R.string.account_error_password))
