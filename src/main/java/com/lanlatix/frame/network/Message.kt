package com.lanlatix.frame.network

import app.common.net.SocketMsg

/** A socket message (uri and data), as ISocket sends it. */
typealias Message = SocketMsg<*>
