/*
 * Lists the kinds of host failure: unresolvable host, timeout, connection failure, anything else.
 */
package com.lanlatix.frame.network.data

enum class HostError {
    /**
     * 无法进行域名解析
     */
    UNKNOWN_HOST,
    /**
     * 请求超时
     */
    SOCKET_TIMEOUT,
    /**
     * 连接失败
     */
    CONNECT_EXCEPTION,
    /**
     * 其他异常
     */
    OTHER_EXCEPTION
}
