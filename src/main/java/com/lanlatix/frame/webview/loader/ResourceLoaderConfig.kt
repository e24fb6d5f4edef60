package com.lanlatix.frame.webview.loader

/**
 * The web resource loader's settings, handed in through configure(config).
 */
interface ResourceLoaderConfig {
    /** NORMAL leaves every load to the web view; OKHTTP loads through OkHttp with a disk cache. */
    fun getLoaderType(): LoaderType

    /** Hosts whose successful loads are reported. */
    val allowedHosts: Set<String>

    /** Disk cache folder; null for no disk cache. */
    val cacheDir: String?

    /** Disk cache size in KB. */
    val maxCacheSize: Long

    /** Read timeout of a load, ms. */
    val cacheTimeoutMs: Long
}

/**
 * The settings until the app hands in its own: no interception.
 */
class DefaultResourceLoaderConfig : ResourceLoaderConfig {
    override fun getLoaderType(): LoaderType = LoaderType.NORMAL

    override val allowedHosts: Set<String> = emptySet()

    override val cacheDir: String? = null

    override val maxCacheSize: Long = 10240L

    override val cacheTimeoutMs: Long = 20000L
}
