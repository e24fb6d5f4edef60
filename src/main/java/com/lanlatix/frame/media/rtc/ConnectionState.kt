package com.lanlatix.frame.media.rtc

/**
 * Declaration order fixes ordinal and compareTo; DISCONNECTED stays first as the initial state.
 */
enum class ConnectionState {
    DISCONNECTED,       // 初始状态
    CONNECTING,         // 连接中
    CONNECTED,          // 已连接
    RECONNECTING,       // 重新连接中
    FAILED              // 连接失败
}
