package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 数据为空
 */
class CommonDataNullError: ServerError()
