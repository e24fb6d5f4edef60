/*
 * Server error whose message is the theme_add_time_limit string, read when each instance is
 * constructed.
 */
package com.lanlatix.weparty.theme.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class AddThemeTimeLimitError : ServerError(
    ResourceUtil.getString(R.string.theme_add_time_limit)
)
