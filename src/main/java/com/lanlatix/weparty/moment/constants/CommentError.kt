/*
 * Server error whose message is a moment-module string resource, read whenever an instance is
 * built.
 */
package com.lanlatix.weparty.moment.constants

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.moment.R

class CommentError : ServerError(
    ResourceUtil.getString(R.string.momnet_comment_more_than_time)
)
