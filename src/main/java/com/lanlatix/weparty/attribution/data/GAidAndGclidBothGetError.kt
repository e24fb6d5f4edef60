package com.lanlatix.weparty.attribution.data

import app.common.data.ServerError

/**
 * 当GAid与Gclid都获取异常时的Error
 */
class GAidAndGclidBothGetError : ServerError()
