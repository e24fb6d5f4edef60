package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * Http请求，网络请求出错，不是服务器返回的异常
 */
internal class NetworkHttpExecuteError(override val exception: Throwable) : ServerError()
