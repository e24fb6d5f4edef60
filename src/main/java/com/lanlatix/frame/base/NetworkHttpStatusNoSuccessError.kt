package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * Http请求，返回非200
 */
internal class NetworkHttpStatusNoSuccessError(override val exception: Throwable) : ServerError()
