/*
 * Holds the OkHttpClient instances for normal, download and streamed calls. It creates service and
 * API objects from interface classes, and runs raw requests whose String result arrives through a
 * Callback.
 */
package com.lanlatix.frame.network

import app.common.data.Callback
import okhttp3.OkHttpClient

interface HttpRequester {
    val client: OkHttpClient
    val downloadClient: OkHttpClient
    val streamClient: OkHttpClient
    fun <T : Any> createService(clazz: Class<T>): T
    fun <T> createApi(clazz: Class<T>): T
    fun request(
        url: String,
        method: String,
        header: Map<String, String>,
        params: String,
        uploadTimeoutMs: Long?,
        callback: Callback<String>
    )
}
