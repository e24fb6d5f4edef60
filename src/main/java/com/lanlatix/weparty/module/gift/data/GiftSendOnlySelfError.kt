package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * The only receiver left is the sender.
 */
class GiftSendOnlySelfError : ServerError(ResourceUtil.getString(R.string.gift_send_only_self))
