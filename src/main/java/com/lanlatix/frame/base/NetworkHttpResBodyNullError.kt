package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * Http请求，服务器返回的body是空
 */
internal class NetworkHttpResBodyNullError(override val exception: Throwable) : ServerError()
