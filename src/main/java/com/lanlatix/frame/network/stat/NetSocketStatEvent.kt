/*
 * Declares the fields of a net_socket report: actions for connect and message, string codes for
 * connection state and message direction, and properties for result, error, code, reason, type,
 * uri and sequence id.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class NetSocketStatEvent(override val action: StatAction) : BaseReporter("net_socket") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        CONNECT("connect", "网络连接"),
        MSG("msg", "消息")
    }

    /**
     * Connection states are sent as the strings "0" to "3", not as names.
     */
    enum class ConnectResult(override val value: String, val desc: String) : StatAction {
        CONNECTED("0", "已连接"),
        CLOSING("1", "连接关闭中"),
        CLOSED("2", "连接已关闭"),
        FAILURE("3", "连接异常")
    }

    enum class Type(override val value: String, val desc: String) : StatAction {
        SEND("0", "发送"),
        RECEIVE("1", "接收")
    }

    val connectResult = Property2("connect_result")
    val error = Property2("error")
    val code = Property2("code")
    val reason = Property2("reason")
    val type = Property2("type")
    val uri = Property2("uri")
    val seqId = Property2("seq_id")
}
