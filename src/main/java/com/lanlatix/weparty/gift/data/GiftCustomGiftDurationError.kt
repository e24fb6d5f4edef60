/*
 * Server error whose message is the video duration limit string, formatted with the fixed value 8
 * when constructed.
 */
package com.lanlatix.weparty.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.gift.R

class GiftCustomGiftDurationError :
    ServerError(ResourceUtil.getString(R.string.gift_video_duration_limit, 8))
