/*
 * Server error whose message is read from the common_illegal_picture string resource when
 * constructed.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class CommonIllegalPictureError : ServerError(ResourceUtil.getString(R.string.common_illegal_picture))
