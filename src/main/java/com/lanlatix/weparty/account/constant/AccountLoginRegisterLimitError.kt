package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code LOGIN_REGISTER_LIMIT: this device registered too many accounts.
 */
class AccountLoginRegisterLimitError : ServerError(ResourceUtil.getString(R.string.account_error_register_limit))
