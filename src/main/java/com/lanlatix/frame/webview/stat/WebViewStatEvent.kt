/*
 * Collects web view statistics through named ParamBinder fields that callers reach via the getters
 * and fill in before reporting. getEventTarget turns only the ERROR action into a StatEventData,
 * keyed by the web URL, with code, error and request URI serialized as a JSON string. Every other
 * action yields null.
 */
package com.lanlatix.frame.webview.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.statistics.StatEventData
import org.json.JSONObject

class WebViewStatEvent(override val action: StatAction) : BaseStatEvent("web_view") {

    /**
     * The value strings are the action identifiers, and desc is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "发生错误"),
        CLEAR_CACHE("clear_cache", "清理缓存"),
        LOAD("load", "加载");
    }

    /**
     * value holds these numeric strings. desc is only a readable label and is never reported.
     */
    enum class Cache(override val value: String, val desc: String) : StatAction {
        NO_CACHE("0", "未用缓存"),
        DIRECT_CACHE("1", "直接使用本地缓存"),
        REDIRECT_CACHE("2", "重定向本地缓存");
    }

    /**
     * Encodes whether a load was a redirect as the strings "0" and "1".
     */
    enum class Redirect(override val value: String, val desc: String) : StatAction {
        FALSE("0", "不是重定向"),
        TRUE("1", "是重定向");
    }

    private val pageParam = ParamBinder("page")
    private val uriParam = ParamBinder("uri")
    private val codeParam = ParamBinder("code")
    private val errorParam = ParamBinder("error")
    private val resultParam = ParamBinder("result")
    private val lastVersionParam = ParamBinder("last_version")
    private val newVersionParam = ParamBinder("new_version")
    private val typeParam = ParamBinder("type")
    private val methodParam = ParamBinder("method")
    private val cacheParam = ParamBinder("cache")
    private val redirectParam = ParamBinder("redirect")
    private val durationParam = ParamBinder("duration")
    private var protocolParam = ParamBinder("protocol")
    private var webUrlParam = ParamBinder("web_url")

    /**
     * The getters hand out the binders themselves, so callers set values on the returned objects.
     */
    fun getCacheParam() = cacheParam
    fun getCodeParam() = codeParam
    fun getErrorParam() = errorParam
    fun getDurationParam() = durationParam
    fun getLastVersionParam() = lastVersionParam
    fun getMethodParam() = methodParam
    fun getRedirectParam() = redirectParam
    fun getNewVersionParam() = newVersionParam
    fun getPageParam() = pageParam
    fun getProtocolParam() = protocolParam
    fun getResultParam() = resultParam
    fun getTypeParam() = typeParam
    fun getWebUrlParam() = webUrlParam
    fun getUriParam() = uriParam

    /**
     * The result depends only on action and the binder values set at call time.
     */
    override fun getEventTarget(): StatEventData? {
        return when (action) {
            Action.ERROR -> {
                val webUrl = webUrlParam.value?.toString()
                // Without a web URL there is no key for the target, so an error with a null URL
                // produces no target at all.
                if (webUrl != null) {
                    StatEventData(webUrl, JSONObject().apply {
                        // JSONObject.put with a null value drops the key, so code 404 with an
                        // unset error gives {"code":404,"requestUrl":...}; note the JSON key
                        // requestUrl is filled from the "uri" binder.
                        put("code", codeParam.value)
                        put("error", errorParam.value)
                        put("requestUrl", uriParam.value)
                    }.toString())
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
