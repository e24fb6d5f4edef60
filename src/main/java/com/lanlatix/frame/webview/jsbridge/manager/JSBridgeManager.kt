/*
 * Forwards URL interception and trust checks to a binding-based config, and offers one lazily
 * created process-wide instance.
 */
package com.lanlatix.frame.webview.jsbridge.manager

import jsbridgeconfig.ModeCheckButtonBinding

class JSBridgeManager (
    private val config: ModeCheckButtonBinding
) : JSBridgeUrlFilter {

    companion object{
        var instanceProvider : (() -> JSBridgeManager)? = null

        /**
         * instanceProvider must be set before the first getInstance call, or the !! throws; once
         * the instance exists, later provider changes are ignored.
         */
        private val instance: JSBridgeManager by lazy { instanceProvider!!() }

        fun getInstance(): JSBridgeUrlFilter = instance
    }

    override fun shouldIntercept(url: String): Boolean {
        return config.shouldIntercept(url)
    }

    override fun isTrusted(url: String): Boolean {
        return config.isTrusted(url)
    }

    fun setTrustedHosts(hosts: List<String>) {
        config.setTrustedHosts(hosts)
    }

}
