package com.lanlatix.frame.network.data

import app.common.data.ServerError

// socket请求数据为空
class NetworkSocketRequestNullError: ServerError()
