/*
 * Server error pairing the common_invisible_forbidden string resource message with the
 * INVISIABLE_FORBIDDEN server code.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

class InvisibleForbiddenError : ServerError(ResourceUtil.getString(R.string.common_invisible_forbidden), ServerCode.INVISIABLE_FORBIDDEN.code)
