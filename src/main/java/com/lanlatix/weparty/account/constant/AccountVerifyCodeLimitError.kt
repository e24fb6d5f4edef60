package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code VERIFY_CODE_LIMIT: too many verification codes asked for.
 */
class AccountVerifyCodeLimitError : ServerError(ResourceUtil.getString(R.string.account_error_verify_code_limit))
