/*
 * Picks per request between declining interception and delegating to the OkHttp loader, based on
 * the shared mutable config.
 */
package com.lanlatix.frame.webview.loader

import android.annotation.SuppressLint
import android.webkit.WebResourceResponse

class WebResourceLoader : ResourceLoader {

    companion object {

        var config: ResourceLoaderConfig = DefaultResourceLoaderConfig()

    }

    /**
     * Built with the config current at the first OKHTTP request. Later config swaps still change
     * type selection but not this loader's settings.
     */
    private val okHttpResourceLoader by lazy { OkHttpResourceLoader(config) }

    @SuppressLint("ObsoleteSdkInt")
    @Suppress("DEPRECATION")
    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? = when (config.getLoaderType()) {
        LoaderType.NORMAL -> {
            null
        }
        LoaderType.OKHTTP -> {
            okHttpResourceLoader.interceptRequest(request)
        }
    }

}
