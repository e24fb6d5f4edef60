/*
 * Holds the fields of a net_protocol report for HTTP, socket-message and socket-connect actions,
 * and turns a finished request into a client error when it did not return 200 and was not
 * canceled.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.statistics.StatClientError
import org.json.JSONObject

class NetProtocolStatEvent(override val action: StatAction) : BaseReporter("net_protocol") {

    enum class Action(override val value: String, val desc : String) : StatAction {
        HTTP("http", "http"),
        SOCKET_MSG("socket_msg", "长链接发送消息"),
        SOCKET_CONNECT("socket_connect", "长链接链接")
    }

    val seqId = Property2("seq_id")
    val uri = Property2("uri")
    val code = Property2("code")
    val serverCode = Property2("server_code")
    val duration = Property2("duration") //耗时
    val error = Property2("error")
    val host = Property2("host")

    var protocol = Property2("protocol")
    var newVersion = Property2("new_version")

    /**
     * Returns null when the code is 200, no uri was set, or the error is exactly "Canceled".
     * Otherwise it keys the error as host/uri: host "h" with uri "a/b" gives "h/a/b", and an unset
     * host gives "/a/b".
     */
    override fun clientError(): StatClientError? {
        if (code.value == 200) return null
        val uri = uri.value?.toString() ?: return null
        if (error.value == "Canceled") return null


        val hostUrl = host.value?.toString().orEmpty()
        val json = JSONObject()
        json.put("code", code.value)
        json.put("error", error.value)
        return StatClientError("$hostUrl/$uri", json.toString())
    }
}
