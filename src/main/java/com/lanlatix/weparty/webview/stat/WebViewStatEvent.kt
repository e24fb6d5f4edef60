/*
 * Describes one statistics event for the web view reporter, with the action fixed at construction
 * and named properties that callers fill in before reporting. The nested enums supply the string
 * codes for actions, cache use and redirect flags. clientError turns an error event into a client
 * error record keyed by host plus URI.
 */
package com.lanlatix.weparty.webview.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.statistics.StatClientError

import org.json.JSONObject

class WebViewStatEvent(override val action: StatAction) : BaseReporter("web_view") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "发生错误"),
        CLEAR_CACHE("clear_cache", "清理缓存"),
        LOAD("load", "加载"),
        RENDER_ERROR("render_error", "渲染进程相关错误"),
        RENDER_ANR("render_anr", "渲染进程无响应")
    }

    enum class Cache(override val value: String, val desc: String) : StatAction {
        NO_CACHE("0", "未用缓存"),
        DIRECT_CACHE("1", "直接使用本地缓存"),
        REDIRECT_CACHE("2", "重定向本地缓存")
    }

    enum class Redirect(override val value: String, val desc: String) : StatAction {
        FALSE("0", "不是重定向"),
        TRUE("1", "是重定向")
    }

    /**
     * Unlike the other enums, this one carries an Int and does not implement StatAction.
     */
    enum class RenderError(val value: Int) {
        NORMAL(0),
        CRASH(1),
        OOM(2)
    }

    val page: Property2 = Property2("page")

    val uri: Property2 = Property2("uri")

    val code: Property2 = Property2("code")

    val error: Property2 = Property2("error")

    val result: Property2 = Property2("result")

    val lastVersion: Property2 = Property2("last_version")

    val newVersion: Property2 = Property2("new_version")

    val type: Property2 = Property2("type")

    val method: Property2 = Property2("method")

    val cache: Property2 = Property2("cache")

    val redirect: Property2 = Property2("redirect")

    val duration: Property2 = Property2("duration")

    /**
     * protocol, webUrl, ua and the two int keys are var, so callers may swap the whole Property2
     * object, which the val properties do not allow.
     */
    var protocol: Property2 = Property2("protocol")

    var webUrl: Property2 = Property2("web_url")

    val host: Property2 = Property2("host")

    var ua: Property2 = Property2("ua")

    var intKey1: Property2 = Property2("int_key_1")
    var intKey2: Property2 = Property2("int_key_2")

    override fun clientError(): StatClientError? {
        // Only the ERROR action can produce a client error, and every other action returns null.
        return if (action == Action.ERROR) {
            // A missing uri value also yields null, even for ERROR. A missing host adds no prefix,
            // so host "a.com" with uri "/pay" gives the key "a.com/pay".
            uri.value?.toString()?.let { uriStr ->
                val hostKey = host.value?.toString() ?: ""
                // The detail payload is a JSON string that holds the raw code and error values
                // under their own names.
                val json = JSONObject()
                json.put("code", code.value)
                json.put("error", error.value)
                StatClientError(hostKey + uriStr, json.toString())
            }
        } else {
            null
        }
    }
}
