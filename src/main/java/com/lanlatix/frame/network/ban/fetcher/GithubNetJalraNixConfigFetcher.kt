/*
 * Downloads a NetJalraNixConfig with a GET request to the constructor's URL and turns OkHttp's
 * asynchronous callback into a suspend function. fetchConfig suspends, enqueues the call, and
 * GithubFetchCallback resumes the coroutine with the parsed config. It resumes with null on a
 * network failure or on any exception while reading or parsing. Cancelling the coroutine cancels
 * the HTTP call, and each resume first checks isCompleted.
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

class GithubNetJalraNixConfigFetcher(val url: String) : JalraNixConfigFetcher {

    /**
     * Built on first use, then shared by every fetch from this instance; each timeout is 20 * 1000
     * ms, that is 20 seconds.
     */
    val okHttpClient by lazy {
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
            // Registered before enqueue so a cancellation while the request is in flight aborts
            // the call; OkHttp then reports it to onFailure, where the isCompleted check skips
            // resuming.
            continuation.invokeOnCancellation {
                newCall.cancel()
            }
            newCall.enqueue(GithubFetchCallback(continuation))
        }
    }

    class GithubFetchCallback(val continuation: CancellableContinuation<NetJalraNixConfig?>) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            AppBaseHolder.logger.error("tag_http_anti_ban", "GithubNetJalraNixConfigFetcher, e:$e")
            if (!continuation.isCompleted) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // A missing body gives a null string, passed to fromJson unchanged; whatever
                // fromJson returns, null included, becomes the result.
                val strJson = response.body?.string()
                val config = strJson.fromJson(NetJalraNixConfig::class.java)
                if (!continuation.isCompleted) {
                    if (AppBaseHolder.isDebug) {
                        AppBaseHolder.logger.d("tag_http_anti_ban", "GithubNetJalraNixConfigFetcher, config:$config")
                    }
                    continuation.resume(config)
                }
            } catch (e: Exception) {
                // Reading or parsing errors end here, so the caller receives null instead of an
                // exception.
                AppBaseHolder.logger.error("tag_http_anti_ban", "GithubNetJalraNixConfigFetcher, e:$e")
                if (!continuation.isCompleted) continuation.resume(null)
            } finally {
                // The finally block closes the response on success, on a parse error and when the
                // continuation was already completed.
                response.close()
            }
        }
    }
}
