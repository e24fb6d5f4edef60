/*
 * Server error whose message is the message module's send-limit tip string, read from resources
 * for each new instance.
 */
package com.lanlatix.weparty.message.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.message.R

class MessageUnFollowYouLimitError: ServerError(ResourceUtil.getString(R.string.message_send_limit_tips))
