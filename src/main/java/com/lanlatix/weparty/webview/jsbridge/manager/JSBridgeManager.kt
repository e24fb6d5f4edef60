/*
 * Wraps a UrlFilter to answer the JSBridgeApi URL checks and to replace its host list, and exposes
 * one lazily built shared instance.
 */
package com.lanlatix.weparty.webview.jsbridge.manager

import app.web.whitelist.UrlFilter

/**
 * @Description jsBridge类
 */
class JSBridgeManager(val config: UrlFilter): JSBridgeApi {
    companion object {
        // 初始化实例
        var instanceInitiator: (() -> JSBridgeManager)? = null

        // 单例模式：首次调用时才初始化
        private val instance by lazy {
            // Throws NullPointerException if no initiator was registered before the first
            // getInstance; once built, reassigning instanceInitiator has no effect.
            instanceInitiator!!.invoke()
        }
        fun getInstance():JSBridgeApi = instance
    }

    override fun isAllowedUrl(url: String): Boolean {
        return config.isAllowed(url)
    }

    override fun isRestrictedUrl(url: String): Boolean {
        return config.isBlocked(url)
    }

    fun setAllowedHosts(allowHosts: List<String>) {
        config.updateHosts( allowHosts)
    }

}
