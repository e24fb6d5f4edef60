package com.lanlatix.frame.network.data

import app.common.data.ServerError

// socket消息错误
class NetworkSocketMsgError: ServerError(errorCode = 1001)
