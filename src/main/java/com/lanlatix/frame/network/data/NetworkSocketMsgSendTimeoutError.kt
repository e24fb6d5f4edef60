package com.lanlatix.frame.network.data

import app.common.data.ServerError

// socket消息发送超时
class NetworkSocketMsgSendTimeoutError: ServerError(errorCode = 1000)
