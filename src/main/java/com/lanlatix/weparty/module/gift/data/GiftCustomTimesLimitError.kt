/*
 * Builds a ServerError whose message depends on the gift: a free gift gets a not-ready or used-up
 * text, and anything else, including a null info, gets the generic limit text.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * @Description: 礼物次数超限的错误
 */
class GiftCustomTimesLimitError(info: GiftInfo? = null) : ServerError(
    message = if (info != null && info.isFreeGift) {
        /**
         * A free gift whose freeNum is still above zero is treated as not ready, while zero or
         * below means used up.
         */
        if (info.freeNum > 0) {
            ResourceUtil.getString(R.string.toast_send_free_gift_fail_for_un_ready)
        } else {
            ResourceUtil.getString(R.string.toast_send_free_gift_fail_for_used_up)
        }
    } else {
        ResourceUtil.getString(R.string.gift_custom_gift_times_limit)
    }
)
