package com.lanlatix.frame.network.data

import app.common.data.ServerError

// 网络协议返回数据为空
class NetworkResultNullError: ServerError()
