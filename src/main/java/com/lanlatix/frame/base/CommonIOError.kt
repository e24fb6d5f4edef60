package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 文件IO错误
 */
internal class CommonIOError(override val exception: Throwable) : ServerError()
