/*
 * Server error whose theme_video_invalid_error message is formatted with the arguments "10" and
 * "10" at construction.
 */
package com.lanlatix.weparty.theme.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.theme.R

class ThemeVideoInvalidError : ServerError(
    ResourceUtil.getString(R.string.theme_video_invalid_error, "10", "10")
)
