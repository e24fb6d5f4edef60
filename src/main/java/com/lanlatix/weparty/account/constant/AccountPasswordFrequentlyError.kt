package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code PASSWORD_ERROR_TOO_FREQUENTLY: too many wrong passwords.
 */
class AccountPasswordFrequentlyError : ServerError(ResourceUtil.getString(R.string.account_error_password_frequently))
