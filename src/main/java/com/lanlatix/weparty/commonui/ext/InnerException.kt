package com.lanlatix.weparty.commonui.ext

import app.common.data.ServerError

/**
 * 内部异常
 */
class InnerException(message: String = "inner value error") : ServerError(message)
