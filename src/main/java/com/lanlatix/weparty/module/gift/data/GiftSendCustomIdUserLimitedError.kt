package com.lanlatix.weparty.module.gift.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * A custom id item is sent to more than one user.
 */
class GiftSendCustomIdUserLimitedError : ServerError(ResourceUtil.getString(R.string.gift_send_custom_id_user_limited))
