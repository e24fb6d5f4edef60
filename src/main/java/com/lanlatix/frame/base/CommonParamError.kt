package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 入参校验失败
 */
class CommonParamError(override val msg: String = "") : ServerError()
