/*
 * Defines the net_monitor statistics event, whose Action enum has only TRAFFIC, with properties
 * for uri, host, amount, duration, protocol, new_version, x_amz_cf_id and error.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class NetMonitorStatEvent(override val action: StatAction) : BaseReporter("net_monitor") {

    val uri = Property("uri")

    /**
     * 请求的网络域名
     */
    val host = Property("host")

    val amount = Property("amount")

    /**
     * 单次网络耗时
     */
    val duration = Property("duration")

    /**
     * protocol, newVersion and xAmzCfId are var, so their Property objects can be swapped after
     * construction, unlike the val fields.
     */
    var protocol = Property("protocol")

    var newVersion = Property("new_version")

    var xAmzCfId = Property("x_amz_cf_id")

    /**
     * 请求失败时的异常信息
     */
    val error = Property("error")

    enum class Action(override val value: String, val desc: String) : StatAction {
        TRAFFIC("1", "网络流量"),
    }
}
