package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code SERVER_EXCEPTION during a login call.
 */
class AccountServerExceptionError : ServerError(ResourceUtil.getString(R.string.account_error_server_exception))
