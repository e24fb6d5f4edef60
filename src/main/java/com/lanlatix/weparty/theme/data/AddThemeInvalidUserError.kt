/*
 * Server error carrying the theme_add_in_valid_user string, taken from the theme module's own
 * resources at construction.
 */
package com.lanlatix.weparty.theme.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.theme.R

class AddThemeInvalidUserError : ServerError(
    ResourceUtil.getString(R.string.theme_add_in_valid_user)
)
