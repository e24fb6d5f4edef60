package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code COMMON_OP_ERROR during a login call.
 */
class AccountServerOpError : ServerError(ResourceUtil.getString(R.string.account_error_server_op))
