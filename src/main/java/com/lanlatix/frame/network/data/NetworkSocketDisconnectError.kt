package com.lanlatix.frame.network.data

import app.common.data.ServerError

/**
 * 长链接断开连接
 */
class NetworkSocketDisconnectError: ServerError(errorCode = 1003)
