package com.lanlatix.frame.network.data

import app.common.data.ServerError

// socket请求call为空
class NetworkSocketEmptyCallError: ServerError()
