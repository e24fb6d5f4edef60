package com.lanlatix.weparty.call.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.call.R

/** 报单已结束 */
class CallMatchOrderCompletedError : ServerError(ResourceUtil.getString(R.string.call_match_order_completed))
