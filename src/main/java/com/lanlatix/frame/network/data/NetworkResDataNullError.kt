package com.lanlatix.frame.network.data

import app.common.data.ServerError

// 返回数据为空
class NetworkResDataNullError: ServerError()
