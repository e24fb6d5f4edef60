package com.lanlatix.weparty.webview

/**
 * The web module's service (WebServiceImpl): offline H5 addresses, the web cache lock, clearing and
 * size, the web config's version check, and whether a web page screen is open.
 */
interface WebService {

    fun addOfflineUrl(url: String)

    fun getOfflineUrls(): Set<String>

    /** While locked (a web page screen is open), the config's version check clears nothing. */
    fun lockCache()

    fun unlockCache()

    fun clearCache2()

    suspend fun getCacheSize(): Long

    /** Checks the web config now and on each later update. */
    fun loadWebConfig()

    fun isWebPageActive(): Boolean

    fun asWebService(): WebService
}
