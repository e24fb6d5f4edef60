package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code TOKEN_EXPIRE during a login call.
 */
class AccountServerAuthError : ServerError(ResourceUtil.getString(R.string.account_error_server_auth))
