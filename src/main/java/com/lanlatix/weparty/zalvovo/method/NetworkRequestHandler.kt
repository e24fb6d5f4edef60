/*
 * Serves the "onNetworkRequest" bridge call by parsing the page's JSON message and relaying its
 * "data" object over HTTP or a socket through the app network service. The raw response string
 * goes back to the page. Malformed input, an unknown type, a missing HTTP path or an empty
 * response are each rejected with a distinct game error code. The optional headersProvider
 * supplies extra HTTP headers at request time.
 */
package com.lanlatix.weparty.zalvovo.method

import app.common.data.Callback
import app.web.handler.RequestHandler
import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.util.toJsonObject
import com.lanlatix.weparty.App
import com.lanlatix.weparty.ludo.data.NetworkType
import webview.jsbridge.JSCallback

class NetworkRequestHandler constructor(private val headersProvider: (() -> Map<String, String>?)?) :
    RequestHandler<String, NetworkData> {
    override val methodName: String
        get() = "onNetworkRequest"

    override fun handle(data: String, callback: JSCallback<NetworkData>?) {
        val message = data.toJsonObject()
        // A string that is not valid JSON is rejected before anything else is read.
        if (message == null) {
            callback?.reject(GameErrorCode.DATA_PARSE_ERROR.code)
        } else {
            // The payload must be a JSON object under "data"; a missing key or a non-object value
            // gives null and is rejected.
            val params = message.optJSONObject("data")?.toString()
            if (params.isNullOrEmpty()) {
                callback?.reject(GameErrorCode.DATA_PARSE_ERROR.code)
            } else {
                // optInt gives 0 when "type" is missing, so the mapping of 0 decides how such
                // messages are treated.
                val type = NetworkType.fromType(message.optInt("type"))
                when (type) {
                    NetworkType.UNKNOWN -> {
                        callback?.reject(GameErrorCode.UNKNOWN_NETWORK_TYPE.code)
                    }
                    NetworkType.HTTP -> {
                        // A missing or empty "method" defaults to POST.
                        val method = message.optString("method").ifEmpty { "POST" }
                        val path = message.optString("path")
                        if (path.isNullOrEmpty()) {
                            callback?.reject(GameErrorCode.HTTP_PATH_NULL_ERROR.code)
                        } else {
                            // Only a leading "api/" is stripped, e.g. path "api/user/info" becomes
                            // base URL + "user/info", while "v1/api/x" is appended unchanged.
                            val url = App.instance.networkService.getBaseUrl() + path.removePrefix("api/")
                            // A fresh map is built for each request. A null provider, or one
                            // returning null, sends no extra headers.
                            val headers = hashMapOf<String, String>().also { map ->
                                headersProvider?.invoke()?.let { map.putAll(it) }
                            }
                            // The serialized "data" object is sent as the request body, with no
                            // query params.
                            App.instance.networkService.request(
                                method = method, url = url, headers = headers, data = params, params = null,
                                callback = object : Callback<String> {
                                    override fun accept(result: String) {
                                        // An empty response counts as failure rather than being
                                        // passed on as empty data.
                                        if (result.isNullOrEmpty()) {
                                            callback?.reject(GameErrorCode.DATA_NULL_ERROR.code)
                                        } else {
                                            callback?.resolve(NetworkData(result))
                                        }
                                    }
                                }
                            )
                        }
                    }
                    NetworkType.SOCKET -> {
                        // Socket requests need no method or path; only the payload is sent, and
                        // results are handled as for HTTP.
                        App.instance.networkService.requestSocket(
                            data = params,
                            callback = object : Callback<String> {
                                override fun accept(result: String) {
                                    if (result.isNullOrEmpty()) {
                                        callback?.reject(GameErrorCode.DATA_NULL_ERROR.code)
                                    } else {
                                        callback?.resolve(NetworkData(result))
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
