package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 礼物背包中的库存不够
 */

class GiftBackpackItemInsufficientInventory : ServerError(ResourceUtil.getString(R.string.gift_insufficient_inventory))
