package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 赠送人数超限的错误; the gift, when known, names what was limited
 */
class GiftSendCountLimitError(val info: GiftInfo? = null) : ServerError(ResourceUtil.getString(R.string.gift_send_count_limit))
