package com.lanlatix.frame.network.data

import app.common.data.ServerError

// 返回数据json解析失败
class NetworkResJsonParseError: ServerError()
