/*
 * Supplies the web resource loader's settings: loader type, allowed hosts, cache directory, cache
 * size and cache timeout. Only the loader type and cache directory are computed when read; the
 * other values are fixed when the object is built.
 */
package com.lanlatix.weparty.webview

import app.badge.webconfig.WebConfig
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.storage.file.FilePath
import com.lanlatix.frame.webview.loader.LoaderType
import com.lanlatix.frame.webview.loader.ResourceLoaderConfig

/**
 * Default implementation of ResourceLoaderConfig.
 */
class DefaultWebLoaderConfig : ResourceLoaderConfig {
    override fun getLoaderType(): LoaderType {
        // Reads only the first entry of the global web config list, parsed as WebConfig; a missing
        // or empty list returns NORMAL early.
        val webConfig = globalConfigManager().getConfigList(GlobalConfigType.GLOBAL_WEB_CONFIG)
            ?.getOrNull(0)?.froJsonErrorNull<WebConfig?>()
            ?: return LoaderType.NORMAL

        return LoaderType.NORMAL
    }

    override val allowedHosts: Set<String> = setOf("static-assets.example")

    /**
     * Calls FilePath.getWeb() again on every read instead of keeping the first result.
     */
    override val cacheDir: String?
        get() = FilePath.getWeb()

    override val maxCacheSize: Long = 20480L

    override val cacheTimeoutMs: Long = 60000L
}
