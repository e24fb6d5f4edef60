/*
 * Keeps web-layer state for the app: a set of offline H5 URLs, persisted as JSON in local storage
 * and read lazily on first use, plus an offline flag and a lazily created service. Cache clearing
 * is split across threads: the WebView cache is cleared on the main thread, and the cache
 * directory is deleted and recreated on the IO executor. Cache size is measured on the IO
 * dispatcher.
 */
package com.lanlatix.weparty.webview

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJsonErrorNull
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.createDirectoryByPath
import com.lanlatix.frame.util.getDirSize
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.storage.file.FilePath
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.common.data.LazyUtils
import java.io.File
import kotlinx.coroutines.withContext

object WebModule {

    /**
     * Falls back to an empty set when parsing the stored JSON yields null.
     */
    private val offlineH5UrlSet: MutableSet<String> by LazyUtils.lazyUnsynchronized {
        gson.fromJsonErrorNull<MutableSet<String>>(WebLocalService.offlineH5UrlsJson) ?: mutableSetOf()
    }

    var offlineEnabled = false

    /**
     * The web module's service: the web cache lock that an open H5 game page holds, the web
     * config's version check, and whether such a page is open.
     */
    val service: WebService by lazy { WebServiceImpl() }

    fun getOfflineH5Urls(): Set<String> = offlineH5UrlSet

    fun clearWebViewCache() {
        AppUtil.currentActivity()?.let { activity ->
            WeNextWebView(activity).clearCache(true)
        }
    }

    fun deleteCacheFiles() {
        val cachePath = FilePath.cachePath()
        if (cachePath != null) File(cachePath).deleteRecursively()
        // Recreates the directory after deletion so later cache writes still have a folder to
        // write into.
        createDirectoryByPath(cachePath)
    }

    /**
     * Each call rewrites the whole set to storage, even when the URL was already present. A null
     * serialization is stored as an empty string.
     */
    fun addOfflineH5Url(url: String) {
        offlineH5UrlSet.add(url)
        val json2 = offlineH5UrlSet.toJson2()
        WebLocalService.offlineH5UrlsJson = json2 ?: ""
    }

    fun clearCache2() {
        runOnMainThread {
            clearWebViewCache()
        }
        Dispatcher.ioExecutor().execute {
            deleteCacheFiles()
        }
    }

    /**
     * 获取 Cache 缓存目录大小
     */
    suspend fun getCacheSize() = withContext(Dispatcher.ioDispatcher()) {
        val cachePath = FilePath.cachePath()
        // Reports 0 when there is no cache path.
        if (cachePath != null) File(cachePath).getDirSize() else 0L
    }
}
