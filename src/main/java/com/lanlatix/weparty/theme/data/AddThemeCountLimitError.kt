/*
 * Server error whose message is the theme_add_count_limit string, read when each instance is
 * constructed.
 */
package com.lanlatix.weparty.theme.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class AddThemeCountLimitError : ServerError(
    ResourceUtil.getString(R.string.theme_add_count_limit)
)
