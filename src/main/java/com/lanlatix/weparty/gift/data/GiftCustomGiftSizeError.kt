/*
 * Server error whose message is the video size limit tip, formatted with the fixed value 3 when
 * constructed.
 */
package com.lanlatix.weparty.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.gift.R

class GiftCustomGiftSizeError :
    ServerError(ResourceUtil.getString(R.string.gift_video_size_limit_tip, 3))
