package com.lanlatix.weparty.account.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.account.R

/**
 * Server code LOGIN_WITH_VIRTUAL_APK: login from a cloned or virtual app is refused.
 */
class AccountLoginWithVirtualApkError : ServerError(ResourceUtil.getString(R.string.account_error_virtual_apk))
