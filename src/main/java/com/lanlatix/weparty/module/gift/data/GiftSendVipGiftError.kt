package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 礼物需要 VIP 才能赠送
 */
class GiftSendVipGiftError : ServerError(ResourceUtil.getString(R.string.gift_send_vip_gift_limit))
