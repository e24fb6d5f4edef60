package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 礼物已失效
 */
class GiftInvalidError : ServerError(ResourceUtil.getString(R.string.gift_invalid))
