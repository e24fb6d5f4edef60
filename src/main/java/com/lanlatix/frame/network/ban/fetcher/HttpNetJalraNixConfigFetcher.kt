/*
 * Fetches a NetJalraNixConfig over plain HTTP from the given URL, wrapping OkHttp's
 * enqueue/callback pair in suspendCancellableCoroutine. HttpFetchCallback parses the response body
 * as JSON and resumes the waiting coroutine with the result. Failures of the call, and exceptions
 * thrown while reading or parsing, are logged and resumed as null. Coroutine cancellation is
 * forwarded to the OkHttp call.
 */
package com.lanlatix.frame.network.ban.fetcher

import app.jalranix.NetJalraNixConfig
import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.fromJson
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpNetJalraNixConfigFetcher(val url: String) : JalraNixConfigFetcher {

    /**
     * Created lazily on the first fetchConfig and reused afterwards, with 20-second connect, read
     * and write timeouts.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .build()
    }

    override suspend fun fetchConfig(): NetJalraNixConfig? {
        return suspendCancellableCoroutine { continuation ->
            val request: Request = Request.Builder()
                    .url(url)
                    .build()
            val newCall = okHttpClient.newCall(request)
            // Hooking cancellation first means a cancelled caller stops the network request
            // instead of leaving it running to completion.
            continuation.invokeOnCancellation {
                newCall.cancel()
            }
            newCall.enqueue(HttpFetchCallback(continuation))
        }
    }

    class HttpFetchCallback(val continuation: CancellableContinuation<NetJalraNixConfig?>) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            AppBaseHolder.logger.error("tag_http_anti_ban", "HttpNetJalraNixConfigFetcher, e:$e")
            // Skipped when the coroutine is already cancelled, since a cancelled call also arrives
            // here.
            if (!continuation.isCompleted) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // The body is read fully into a string; a null body is handed to fromJson as null.
                val strJson = response.body?.string()
                val config = strJson.fromJson(NetJalraNixConfig::class.java)
                // After cancellation the parsed config is dropped, though the response is still
                // closed below.
                if (!continuation.isCompleted) {
                    if (AppBaseHolder.isDebug) {
                        AppBaseHolder.logger.d("tag_http_anti_ban", "HttpNetJalraNixConfigFetcher, config:$config")
                    }
                    continuation.resume(config)
                }
            } catch (e: Exception) {
                AppBaseHolder.logger.error("tag_http_anti_ban", "HttpNetJalraNixConfigFetcher, e:$e")
                if (!continuation.isCompleted) continuation.resume(null)
            } finally {
                // Always runs, so the connection is released whichever branch was taken.
                response.close()
            }
        }
    }
}
