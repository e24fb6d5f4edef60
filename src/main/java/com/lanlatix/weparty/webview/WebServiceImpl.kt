/*
 * Keeps a persisted set of offline H5 URLs, a counter that locks the web cache while a page is
 * open, and cache clearing driven by the global web config. loadWebConfig registers this object as
 * a listener and checks the current config at once; later pushes arrive in onConfigGet. Both paths
 * parse the first config string and, if its clear-cache version is newer than the stored local web
 * version, clear the cache on the main thread unless it is locked. Clearing resets the stored
 * version, clears the WebView cache on the main thread and the disk cache on an IO executor, and
 * reports a stat event.
 */
package com.lanlatix.weparty.webview

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.weparty.storage.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.deleteDir
import com.lanlatix.frame.util.getDirSize
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.getGlobalConfigManager
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import webconfig.WebConfigData

class WebServiceImpl : WebService, GlobalConfigListener {

    // 离线H5的url集合，持久化在WebLocalService中
    private val offlineH5UrlSet: MutableSet<String> by lazy {
        // A parse failure and a null result both fall back to an empty mutable set, so the set is
        // never null.
        try {
            getGson().fromJson<MutableSet<String>>(WebLocalService.offlineH5UrlsJson, object :
                TypeToken<MutableSet<String>>() {}.type
            )
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: mutableSetOf()
    }

    // 用于锁住缓存的计数
    // 如果该值>0，说明缓存被锁住，按配置清缓存时不清理本地缓存
    // 如果无故导致该值>0，最终会导致缓存无法按配置清理
    private var cacheLockCount = 0

    override fun addOfflineUrl(url: String) {
        // Each call rewrites the whole set as JSON; a duplicate leaves the set as it was but still
        // stores it again, and a null toJson result stores an empty string.
        offlineH5UrlSet.add(url)
        WebLocalService.offlineH5UrlsJson = offlineH5UrlSet.toJson() ?: ""
    }

    /**
     * 检测web版本，看是否要清理缓存
     */
    private fun checkWebVersion(configJson: String?) {
        val webConfigDataType = object : TypeToken<WebConfigData>() {}.type
        // Unreadable or null config ends the check without clearing anything.
        val data: WebConfigData = try {
            getGson().fromJson<WebConfigData>(configJson, webConfigDataType)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return
        val localWebVersion = WebLocalService.webVersion
        // An empty local version, which clearing itself leaves behind, means there is nothing to
        // compare against.
        if (localWebVersion.isEmpty()) {
            return
        }
        val localVersions = localWebVersion.split(".")
        // Both versions must have exactly three dot-separated parts or the check stops.
        if (localVersions.size != 3) {
            Logger.e("tag_web_view", "clearCacheByConfig, local web version split != 3")
            return
        }
        val clearCacheWebVersion = data.clearCacheWebVersion
        if (clearCacheWebVersion.isEmpty()) {
            Logger.i("tag_web_view", "clearCacheByConfig, clear cache web version is empty")
            return
        }
        val clearCacheVersions = clearCacheWebVersion.split(".")
        if (clearCacheVersions.size != 3) {
            Logger.e("tag_web_view", "clearCacheByConfig, clear cache web version split != 3")
            return
        }
        Logger.i(
            "tag_web_view",
            "clearCacheByConfig, localWebVersion:$localWebVersion, clearCacheWebVersion:$clearCacheWebVersion"
        )
        // Parts that are not numbers count as 0.
        val clearCacheMajor = clearCacheVersions[0].toIntOrNull() ?: 0
        val clearCacheMinor = clearCacheVersions[1].toIntOrNull() ?: 0
        val clearCachePatch = clearCacheVersions[2].toIntOrNull() ?: 0

        val localMajor = localVersions[0].toIntOrNull() ?: 0
        val localMinor = localVersions[1].toIntOrNull() ?: 0
        val localPatch = localVersions[2].toIntOrNull() ?: 0
        // Clears only when the config version is strictly newer: local "1.2.3" against "1.3.0"
        // clears because minor 3 > 2, while "1.2.3" against "1.2.3" does not.
        if (clearCacheMajor > localMajor ||
            clearCacheMajor == localMajor && clearCacheMinor > localMinor ||
            clearCacheMajor == localMajor && clearCacheMinor == localMinor && clearCachePatch > localPatch
        ) {
            // The lock check and the clearing run on the main thread, where the activity calls
            // lockCache and unlockCache.
            runOnMainThread {
                clearCacheByConfig(localWebVersion, clearCacheWebVersion)
            }
        }
    }

    private fun clearCacheByConfig(localWebVersion: String, clearCacheWebVersion: String) {
        // While locked, clearing is skipped rather than postponed; the next chance comes with the
        // next config load or push.
        if (isCacheLocked()) {
            Logger.i("tag_web_view", "clearCacheByConfig, clear cache in web")
            return
        }
        Logger.i("tag_web_view", "clearCacheByConfig, clear cache")
        // Emptying the version makes later checks stop at the empty-version test until a new
        // version is stored.
        WebLocalService.webVersion = ""
        clearCache2()
        val event = WebViewStatEvent(WebViewStatEvent.Action.CLEAR_CACHE)
        event.getLastVersionParam().set(localWebVersion)
        event.getNewVersionParam().set(clearCacheWebVersion)
        event.reportAsync()
    }

    override fun unlockCache() {
        // The cache counts as locked while lockCache has been called more times than unlockCache.
        cacheLockCount--
    }

    override fun clearCache2() {
        // The WebView cache is cleared on the main thread and the disk cache on the IO executor;
        // the two run with no ordering between them.
        runOnMainThread {
            clearWebViewCache()
        }
        Dispatcher.ioExecutor().execute {
            clearDiskCache()
        }
    }

    private fun isCacheLocked(): Boolean {
        return cacheLockCount > 0
    }

    override fun lockCache() {
        cacheLockCount++
    }

    override fun loadWebConfig() {
        // The listener is registered before the current value is read, so later changes reach
        // onConfigGet.
        getGlobalConfigManager().addListener(GlobalConfigType.GLOBAL_WEB_CONFIG, this)
        val allConfig = getGlobalConfigManager().getConfig(GlobalConfigType.GLOBAL_WEB_CONFIG)
        // A missing or empty list passes null, which gives no WebConfigData and so no clearing.
        val webConfigValue = allConfig?.getOrNull(0)
        checkWebVersion(webConfigValue)
    }

    override fun getOfflineUrls(): Set<String> {
        // Returns the live set, so callers see later additions.
        return offlineH5UrlSet
    }

    override fun isWebPageActive(): Boolean {
        return BSWebViewActivity.isActive()
    }

    override suspend fun getCacheSize(): Long {
        // Measures the cache directory on the IO dispatcher; with no cache path the size is 0.
        return withContext(Dispatcher.ioDispatcher()) {
            FilePath.cachePath()?.let { cacheDir ->
                File(cacheDir).getDirSize()
            } ?: 0L
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Updates for other config types are ignored.
        if (configType != GlobalConfigType.GLOBAL_WEB_CONFIG) {
            return
        }
        val webConfigValue = config.getOrNull(0)
        checkWebVersion(webConfigValue)
    }

    override fun asWebService(): WebService {
        return this
    }

    companion object {

        private fun clearWebViewCache() {
            // A throwaway WeNextWebView on the current activity exists only to call
            // clearCache(true); with no current activity nothing is cleared.
            AppUtil.currentActivity()?.let { context ->
                WeNextWebView(context).clearCache(true)
            }
        }

        private fun clearDiskCache() {
            // Deletes the same directory that getCacheSize measures.
            deleteDir(FilePath.cachePath())
        }
    }
}
