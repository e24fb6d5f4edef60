package com.lanlatix.weparty.attribution.data

import app.common.data.ServerError

/**
 * 获取referrer url失败时的Error
 */
class GpReferrerGetError : ServerError()
