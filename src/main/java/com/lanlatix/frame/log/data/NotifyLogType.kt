package com.lanlatix.frame.log.data

/**
 * 通知日志时间类型
 */
enum class NotifyLogType(val type: String) {
    /**
     * push 通道
     */
    PUSH("push"),

    /**
     * socket 通道
     */
    SOCKET("socket")
}
