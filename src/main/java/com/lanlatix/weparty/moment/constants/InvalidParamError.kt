/*
 * Server error whose message comes from the app-level R resources, not the moment module's own R.
 */
package com.lanlatix.weparty.moment.constants

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class InvalidParamError : ServerError(
    ResourceUtil.getString(R.string.common_invalid_content)
)
