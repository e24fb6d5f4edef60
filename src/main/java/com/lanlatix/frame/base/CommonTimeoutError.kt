package com.lanlatix.frame.base

import app.common.data.ServerError

// 超时时请求失败
class CommonTimeoutError : ServerError()
