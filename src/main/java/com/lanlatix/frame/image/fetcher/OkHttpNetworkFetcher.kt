/*
 * Downloads image bytes for the Fresco pipeline over OkHttp. The pipeline creates an
 * OkHttpFetchState per request, then calls fetch, which stamps the enqueue time and hands doFetch
 * to a three-thread pool, registering a Canceler for that task. doFetch runs a blocking GET,
 * records timings and CDN headers on the state, streams the body to the callback and reports the
 * result to config. Failures go both to the callback and to handleFetchFailure for stats and trace
 * collection. onFetchCompletion stamps the end time, and getExtraMap turns the stamps into
 * durations.
 */
package com.lanlatix.frame.image.fetcher

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.stat.ImageLoadStatEvent
import com.lanlatix.frame.image.util.CloudFlareTraceCollector
import com.lanlatix.frame.util.IoUtil
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import app.url2.UrlResolver
import com.facebook.imagepipeline.image.EncodedImage
import app.imagefetch.ImageFetchResultData
import app.common.data.AppBaseHolder
import app.log.Logger3
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.*
import okhttp3.Request
import okhttp3.ResponseBody
import com.facebook.common.time.MonotonicClock
import com.facebook.common.util.UriUtil

class OkHttpNetworkFetcher(private val config: UrlResolver) :
    BaseNetworkFetcher<OkHttpNetworkFetcher.OkHttpFetchState>() {

    companion object {
        private const val TAG = "tag_image_okhttp_fetcher"
        private fun doFetch(
            ofs: OkHttpFetchState,
            fetcher: OkHttpNetworkFetcher,
            url: URL,
            callback: NetworkFetcher.Callback
        ) {
            // Stamped on the pool thread, so the gap from enqueueTime is time spent waiting for a
            // free thread.
            ofs.fetchStartTime = fetcher.clock.now()
            var responseBody: ResponseBody? = null
            var inputStream: InputStream? = null
            try {
                val request = Request.Builder()
                    .url(url) // we do a GET request, leaving body to null
                    .build()
                // Blocks this pool thread until response headers arrive, so at most three requests
                // are in flight at once.
                val resp = fetcher.config.httpClient.newCall(request).execute()
                ofs.responseTime = fetcher.clock.now()
                responseBody = resp.body
                // Headers are read before the success check, so failure stats can include the
                // cf-ray value.
                ofs.cfRay = resp.headers["cf-ray"]
                ofs.amzCfId = resp.headers["X-Amz-Cf-Id"]
                if (!resp.isSuccessful) {
                    IOException("url:$url, unexpected code ${resp.code}").let { ex ->
                        callback.onFailure(ex)
                        fetcher.handleFetchFailure(url, ofs, ex)
                    }
                    resp.close()
                    return
                }
                if (responseBody == null) {
                    IOException("url:$url, body is null").let { ex ->
                        callback.onFailure(ex)
                        fetcher.handleFetchFailure(url, ofs, ex)
                    }
                    return
                }
                val cfRay = ofs.amzCfId
                // OkHttp reports -1 when no length is sent, so size is then -1 here and in the
                // reported data.
                val size = responseBody.contentLength().toInt()
                // The stream is kept so the finally block can close it after onResponse returns.
                // fetchTime is measured after this call, so it includes the callback's time
                // reading the stream.
                responseBody.byteStream().also { inputStream = it }
                    .let { callback.onResponse(it, size) }
                // report image fetch result
                val fetchTime = fetcher.clock.now() - ofs.fetchStartTime
                request.url.also { requestUrl ->
                    ImageFetchResultData(
                        url = requestUrl.toString(),
                        host = requestUrl.host,
                        size = size,
                        duration = fetchTime,
                        protocol = resp.protocol.toString(),
                        tlsVersion = resp.handshake?.tlsVersion?.toString(),
                        awsXAmzCfId = cfRay
                    ).also { data ->
                        fetcher.config.addRequestListener(data)
                    }
                }
            } catch (ex: IOException) {
                callback.onFailure(ex)
                fetcher.handleFetchFailure(url, ofs, ex)
            } finally {
                // Only the success path sets inputStream. On the earlier returns it is still null.
                IoUtil.closeQuietly(inputStream)
            }
        }
    }

    private val clock: MonotonicClock
    /**
     * Tasks beyond three wait in the pool's queue while holding their enqueueTime.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    init {
        this.clock = RealtimeSinceBootClock.get()
    }

    override fun createFetchState(
        consumer: Consumer<EncodedImage>,
        producerContext: ProducerContext
    ): OkHttpFetchState {
        return OkHttpFetchState(consumer, producerContext)
    }

    override fun fetch(fetchState: OkHttpFetchState, callback: NetworkFetcher.Callback) {
        fetchState.enqueueTime = clock.now()
        val url = UriUtil.uriToUrl(fetchState.uri)
        // A URI that cannot become a URL fails at once. No task or Canceler is created, and no
        // failure stat is reported.
        if (url == null) {
            callback.onFailure(IOException("url is null"))
            return
        }
        // The Canceler is registered after submission, so the task may already be running when a
        // cancel request comes in.
        executor.submit { doFetch(fetchState, this, url, callback) }.also { future ->
            fetchState.context.addCallbacks(Canceler(future, url, callback))
        }
    }

    /**
     * Example: enqueue 100, response 250, completion 400 gives queue_time 150, fetch_time 150 and
     * total_time 300. queue_time spans both the pool wait and the request up to its headers.
     */
    override fun getExtraMap(ofs: OkHttpFetchState, size: Int): Map<String, String> {
        return HashMap<String, String>(4).apply {
            this["queue_time"] = "${ofs.responseTime - ofs.enqueueTime}"
            this["fetch_time"] = "${ofs.fetchCompleteTime - ofs.responseTime}"
            this["total_time"] = "${ofs.fetchCompleteTime - ofs.enqueueTime}"
            this["image_size"] = "$size"
        }
    }

    /**
     * Runs on the pool thread after callback.onFailure. The duration counts from fetchStartTime,
     * so time spent queued is excluded.
     */
    private fun handleFetchFailure(url: URL, ofs: OkHttpFetchState, ex: IOException) {
        // report fetch failure stat
        val fetchDuration = clock.now() - ofs.fetchStartTime
        val urlStr = url.toString()
        val cfRay = ofs.cfRay
        // The stat is reported synchronously, before any trace work starts.
        ImageLoadStatEvent(ImageLoadStatEvent.Action.FAILURE).apply {
            uri().set(urlStr)
            host().set(url.host)
            error().set(ex.message ?: ex.javaClass.simpleName)
            this.cfRay().set(cfRay)
            duration().set(fetchDuration)
            reportNow()
        }

        // collect CloudFlare request trace info
        CoroutineScope(Dispatcher.default).launch {
            // isNonEmpty is an extension in CloudFlareTraceCollector's scope, brought in by with.
            // A trace is collected and uploaded only when a cf-ray header was present. Otherwise
            // the logged cfTraceUrl is null.
            val cfTraceUrl = if (!with(CloudFlareTraceCollector) { cfRay.isNonEmpty() }) {
                null
            } else {
                CloudFlareTraceCollector.collectAndUpload(urlStr, cfRay, ex.message)
            }
            if (AppBaseHolder.isLogEnabled) {
                Logger3.d(
                    TAG,
                    "handleFetchFailure, url:$urlStr, error:${ex.message}, cfRay:$cfRay, cfTraceUrl:$cfTraceUrl, duration:$fetchDuration"
                )
            }
        }
    }

    override fun onFetchCompletion(ofs: OkHttpFetchState, size: Int) {
        super.onFetchCompletion(ofs, size)
        // Sets the completion time read by getExtraMap for fetch_time and total_time.
        ofs.fetchCompleteTime = clock.now()
    }

    class OkHttpFetchState(
        consumer: Consumer<EncodedImage>,
        producerContext: ProducerContext,
    ) : FetchState(consumer, producerContext) {
        /**
         * All stamps come from the monotonic clock, so their differences are unaffected by
         * wall-clock changes. Each stays 0 until its stage is reached.
         */
        var enqueueTime: Long = 0
        var fetchStartTime: Long = 0
        var responseTime: Long = 0
        var fetchCompleteTime: Long = 0
        var cfRay: String? = null
        var amzCfId: String? = null
    }

    class Canceler(private val future: Future<*>, private val url: URL, private val callback: NetworkFetcher.Callback) : BaseProducerContextCallbacks() {
        override fun onCancellationRequested() {
            // Passing false means a running download is not interrupted. The callback hears of
            // cancellation only when cancel succeeds, meaning the task had not already completed.
            if (future.cancel(false)) {
                callback.onCancellation()
            }
        }
    }
}
