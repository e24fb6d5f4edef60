package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 今日金币消费已达上限
 */
class GiftTodayCoinConsumeLimitedError : ServerError(ResourceUtil.getString(R.string.gift_today_coin_consume_limited))
