/*
 * Serves WebView resource requests through a lazily built OkHttp client with an optional disk
 * cache, and reports each load. interceptRequest skips POST and disallowed URLs, copies the
 * request headers into a body-less OkHttp call, and wraps the response stream in a
 * WebResourceResponse. It then classifies the load as network, direct cache or revalidated cache
 * for the statistics event. Any failure is logged and reported.
 */
package com.lanlatix.frame.webview.loader

import android.annotation.SuppressLint
import android.os.Build
import android.os.SystemClock
import android.webkit.WebResourceResponse
import com.lanlatix.frame.util.normalizeUrl
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.lanlatix.weparty.webview.jsbridge.manager.JSBridgeManager
import httpmime.encodingOf
import httpmime.mimeTypeOf
import httpmime.mimeTypeOfUrl
import app.log.Logger3 as Logger
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OkHttpResourceLoader(private val config: ResourceLoaderConfig) : ResourceLoader {
    /**
     * The client is created on first use, so config is read only once. The read timeout follows
     * cacheTimeoutMs, and a write timeout of 0 means no limit.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(
                20000L,
                TimeUnit.MILLISECONDS
            )
            .readTimeout(config.cacheTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .apply {
                // Without cacheDir no disk cache is installed, so DIRECT_CACHE is never reported.
                // The size is multiplied by 1024 to give the byte limit Cache expects, e.g. 10240
                // becomes 10485760 bytes.
                config.cacheDir?.let {
                    cache(
                        Cache(
                            File(it),
                            config.maxCacheSize * 1024
                        )
                    )
                }
            }
            .build()
    }

    @SuppressLint("ObsoleteSdkInt")
    @Suppress("DEPRECATION")
    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        // #1.check
        val method = request.method
        // POST gets null so default loading handles it, because this loader sends no request body.
        if (method == "POST") {
            return null
        }
        val url = request.url
        if (!JSBridgeManager.getInstance().isAllowedUrl(url)) {
            return null
        }
        var result: WebResourceResponse? = null
        try {
            val startTime = SystemClock.elapsedRealtime()
            // #2.build request
            val headersBuilder = Headers.Builder()
            // Each WebView header is copied. An invalid name or value makes add throw, which lands
            // in the catch and yields null.
            for ((key, value) in request.requestHeaders) {
                headersBuilder.add(key, value)
            }
            val newRequest = Request.Builder()
                .url(url)
                .method(method, null)
                .headers(headersBuilder.build())
                .build()
            // #3.execute
            val response = okHttpClient.newCall(newRequest).execute()
            // A body type is reduced to type/subtype, dropping any charset. If it is missing, the
            // headers and then the URL extension decide.
            val contentType = response.body
                ?.contentType()?.let {
                    "${it.type}/${it.subtype}"
                } ?: mimeTypeOf(response.headers) ?: mimeTypeOfUrl(url)
            var responseHeaders = response.headers.toMap()
            // The header map is attached now. Later reassignments of responseHeaders only change
            // what is reported, not this response.
            result = WebResourceResponse(
                contentType,
                encodingOf(response.headers),
                response.body?.byteStream()
            ).apply {
                // 5.0以及以上添加headers
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.responseHeaders = responseHeaders
                }
            }
            // 3.2 extra report
            var requestHeaders = response.request.headers
            var protocol = response.protocol
            var statusCode = response.code
            var cacheType = WebViewStatEvent.Cache.NO_CACHE
            val cacheResponse = response.cacheResponse
            val networkResponse = response.networkResponse
            // A cache hit with no network call reports the cached request, protocol, code and
            // headers as DIRECT_CACHE.
            if (cacheResponse != null && networkResponse == null) {
                requestHeaders = cacheResponse.request.headers
                protocol = cacheResponse.protocol
                statusCode = cacheResponse.code
                cacheType = WebViewStatEvent.Cache.DIRECT_CACHE
                responseHeaders = cacheResponse.headers.toMap()
            }
            // 3.2.2 redirect cache
            if (networkResponse != null) {
                requestHeaders = networkResponse.request.headers
                protocol = networkResponse.protocol
                statusCode = networkResponse.code
                responseHeaders = networkResponse.headers.toMap()
                // 304 means the server only revalidated the cached copy, so the body is served
                // from cache.
                if (networkResponse.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    cacheType = WebViewStatEvent.Cache.REDIRECT_CACHE
                }
            }
            // execute returns once headers arrive, so this excludes body transfer, which happens
            // as the WebView reads the stream.
            val loadTime = SystemClock.elapsedRealtime() - startTime
            // Successful loads are reported only when the normalized URL is in allowedHosts;
            // failures are always reported.
            if (config.allowedHosts
                    .contains(url.normalizeUrl())
            ) {
                reportLoad(LoaderType.OKHTTP,
                    url,
                    method,
                    cacheType,
                    request.isForMainFrame,
                    statusCode,
                    protocol.toString(),
                    requestHeaders.toMap(),
                    responseHeaders,
                    loadTime)
            }
            return result
        } catch (e: Throwable) {
            Logger.e(
                "tag_web_view_res_load",
                "okhttp load, url:$url, e:$e"
            )
            // The failure report carries the URL, loader type, method, error message and the
            // adjusted request headers.
            WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
                getUriParam().set(url)
                getTypeParam().set(LoaderType.OKHTTP.type)
                getMethodParam().set(method)
                getErrorParam().set(e.localizedMessage)
                putAllParams(this@OkHttpResourceLoader.adjustHeaders(request.requestHeaders))
                reportAsync()
            }
        }
        // a response built before the failure is still handed to the WebView
        return result
    }
}
