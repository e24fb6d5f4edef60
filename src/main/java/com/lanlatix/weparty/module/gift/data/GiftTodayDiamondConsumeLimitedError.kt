package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 今日钻石消费已达上限
 */
class GiftTodayDiamondConsumeLimitedError : ServerError(ResourceUtil.getString(R.string.gift_today_diamond_consume_limited))
