package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code LOGIN_WITH_INVALID_DEVICE_ID: the device id is refused.
 */
class AccountLoginWithInvalidDeviceIdError : ServerError(ResourceUtil.getString(R.string.account_error_invalid_device))
