/*
 * Defines the net_dns statistics event: a reporter under that name whose named properties carry
 * per-request DNS details, plus enums for the actions and sources it can be tagged with.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class NetDnsStatEvent(override val action: StatAction) : BaseReporter("net_dns") {

    /**
     * 各个请求的唯一标识
     */
    val requestUuid = Property("request_uuid")

    /**
     * DNS解析来源
     *
     * @see Source
     */
    val source = Property("source")

    val uri = Property("uri")

    /**
     * 请求的域名
     */
    val host = Property("host")

    /**
     * 耗时
     */
    val duration = Property("duration")

    /**
     * 请求失败时的异常信息
     */
    val error = Property("error")

    val result = Property("result")

    /**
     * ip解析结果
     */
    val ips = Property("ips")

    val ttl = Property("ttl")

    /**
     * Each action pairs its reported value string with a Chinese desc label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        REQUEST_FINISH("request_finish", "请求完成"),
        LOAD_COOKIE("load_cookie", "加载cookie"),
        BOOTSTRAP_LOOKUP("bootstrap_lookup", "doH IP刷新"),
    }

    /**
     * Source implements StatAction only to share the value string contract; the source property's
     * comment points to these values.
     */
    enum class Source(override val value: String, val desc: String) : StatAction {
        SYSTEM("system", "system"),
        DOH("doH", "doH"),
    }
}
