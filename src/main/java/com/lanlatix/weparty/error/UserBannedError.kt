/*
 * Server error with the common_banned string resource message, the USER_BANNED server code and a
 * caller-supplied data payload.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

class UserBannedError(data: Any?) : ServerError(ResourceUtil.getString(R.string.common_banned), ServerCode.USER_BANNED.code, data = data)
