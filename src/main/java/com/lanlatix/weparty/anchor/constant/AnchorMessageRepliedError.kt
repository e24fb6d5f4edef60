/*
 * Defines a server error whose message is the localized anchor_message_replied string resource.
 */
package com.lanlatix.weparty.anchor.constant

import com.lanlatix.weparty.anchor.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil

class AnchorMessageRepliedError : ServerError(ResourceUtil.getString(R.string.anchor_message_replied))
