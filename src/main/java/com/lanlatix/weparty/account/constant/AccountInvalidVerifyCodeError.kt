package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code INVALID_VERIFY_CODE: the verification code is wrong or expired.
 */
class AccountInvalidVerifyCodeError : ServerError(ResourceUtil.getString(R.string.account_error_invalid_verify_code))
