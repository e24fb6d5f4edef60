package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError

/**
 * @Description: 抽奖已开始, with the server's message
 */
class LotteryAlreadyStartedError(message: String?) : ServerError(message = message.orEmpty())
