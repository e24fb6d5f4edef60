package com.lanlatix.frame.network.data

import app.common.data.ServerError

// socket消息发送失败
class NetworkSocketMsgSendFailedError: ServerError(errorCode = 1002)
