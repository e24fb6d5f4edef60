package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.App
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import app.common.data.Callback
import java.util.Locale
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import app.log.Logger3

class NetworkRequestJSNativeMethod : NativeMethod<NetworkRequestReq, String> {

    companion object {
        private const val TAG_H5_NETWORK = "tag_h5_network"
    }

    override val methodName: String = "onNetworkRequest"

    override fun handle(data: NetworkRequestReq, callback: JSCallback<String>?) {
        Logger3.info(TAG_H5_NETWORK, "request, data:$data")
        val path = data.path
        if (path.isNullOrEmpty()) {
            callback?.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }

        val app = App.instance

        val url = buildUrl(app.networkService.requestHost, path)

        val headers = (data.headers ?: HashMap()).toMutableMap()
        val config = data.config
        if (config?.isCore == true) {
            headers["core_req"] = "1"
        }

        app.networkService.request(
            NetworkRequestMethod.fromMethodString(data.method?.uppercase(Locale.ROOT)).method,
            url,
            headers,
            data.data ?: "",
            config?.timeout,
            NetworkRequestCallback(url, callback),
        )
    }

    private class NetworkRequestCallback(
        private val url: String,
        private val callback: JSCallback<String>?,
    ) :
        Callback<String?> {

        override fun accept(result: String?) {
            if (result.isNullOrEmpty()) {
                Logger3.info(TAG_H5_NETWORK, "response, url: $url, data is null")
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            } else {
                Logger3.info(TAG_H5_NETWORK, "response, url: $url, SUCCESS")
                callback?.resolve(result)
            }
        }
    }

    /**
     * Builds a full URL by combining the host and path, removing the specified path prefix.
     *
     * @param requestHost The base URL to prepend before the given [path].
     * @param path The API path to append after the [requestHost].
     * @param pathPrefix The prefix to remove from the [path] if it starts with [pathPrefix]. Defaults to "api/".
     * @return The constructed full URL.
     */
    private fun buildUrl(
        requestHost: String,
        path: String,
        pathPrefix: String = "api/",
    ): String {
        return requestHost.trimEnd('/') + "/" + path.removePrefix(pathPrefix).trim('/')
    }
}
