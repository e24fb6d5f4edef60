package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError

/**
 * @Description: 限时礼物已过期, with the server's message
 */
class LimitTimeGiftInvalidError(message: String?) : ServerError(message = message.orEmpty())
