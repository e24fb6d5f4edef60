package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * The third-party sign-in failed; statusCode is the provider's code (Google's status code), null when it gives none.
 */
class AccountLoginAuthError(val statusCode: Int?) : ServerError(ResourceUtil.getString(R.string.account_error_auth_failed))
