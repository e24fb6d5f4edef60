package com.lanlatix.weparty.webview.jsbridge.manager

/**
 * The URL checks the JS bridge asks before a page may call native methods; JSBridgeManager
 * answers them from its host filter.
 */
interface JSBridgeApi {
    fun isAllowedUrl(url: String): Boolean

    fun isRestrictedUrl(url: String): Boolean
}
