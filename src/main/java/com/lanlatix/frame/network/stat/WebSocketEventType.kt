/*
 * Assigns integer codes 1 to 5 to kinds of websocket event.
 */
package com.lanlatix.frame.network.stat

enum class WebSocketEventType(val type: Int) {
    SOCKET_ERROR(1),
    CONNECT(2),
    URI_TIMEOUT(3),
    CONNECT_FAILED(4),
    RTT(5)
}
