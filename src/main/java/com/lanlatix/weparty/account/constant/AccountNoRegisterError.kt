package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code NOT_REGISTER: the phone number has no account yet (the phone screen goes on to registration).
 */
class AccountNoRegisterError : ServerError(ResourceUtil.getString(R.string.account_error_no_register))
