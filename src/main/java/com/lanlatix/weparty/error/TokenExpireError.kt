/*
 * Server error pairing the common_token_expire string resource message with the TOKEN_EXPIRE
 * server code.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

class TokenExpireError : ServerError(ResourceUtil.getString(R.string.common_token_expire), ServerCode.TOKEN_EXPIRE.code)
