package com.lanlatix.frame.image.fetcher

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.stat.ImageLoadStatEvent
import com.lanlatix.frame.image.util.CloudFlareTraceCollector
import com.lanlatix.frame.util.IoUtil
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.imagepipeline.producers.OooO0o_2
import com.facebook.imagepipeline.producers.OooOO0_2
import com.facebook.imagepipeline.producers.Oooo0_2
import com.facebook.imagepipeline.producers.o000000_2
import com.facebook.imagepipeline.producers.o000O00O_2
import com.facebook.imagepipeline.producers.o00_2
import app.url2.UrlResolver
import com.facebook.imagepipeline.image.EncodedImage
import app.imagefetch.ImageFetchResult
import log.LogManager
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.*
import okhttp3.o000OOo_2
import okhttp3.o0OO00O_2
import time.Clock
import uri.UriUtil

class OkHttpNetworkFetcher(private val config: UrlResolver) :
    OooO0o_2<OkHttpNetworkFetcher.OkHttpFetchState>() {

    companion object {
        private const val TAG = "tag_image_okhttp_fetcher"
        private fun doFetch(
            ofs: OkHttpFetchState,
            fetcher: OkHttpNetworkFetcher,
            url: URL,
            callback: o000O00O_2.OooO00o_2
        ) {
            ofs.fetchStartTime = fetcher.clock.now()
            var responseBody: o000OOo_2? = null
            var inputStream: InputStream? = null
            try {
                val request = o0OO00O_2.OooO00o_2()
                    .OooOOo0(url) // we do a GET request, leaving body to null
                    .OooO0O0()
                // A blocking call that runs on an executor thread, because doFetch is only reached
                // through executor.submit.
                val resp = fetcher.config.getOkHttpClient().OooO0OO(request).execute()
                ofs.responseTime = fetcher.clock.now()
                responseBody = resp.OooO00o()
                ofs.cfRay = resp.OooOoo().OooO00o("cf-ray")
                ofs.amzCfId = resp.OooOoo().OooO00o("X-Amz-Cf-Id")
                if (responseBody == null) {
                    IOException("url:$url, body is null").let { ex ->
                        callback.onFailure(ex)
                        fetcher.handleFetchFailure(url, ofs, ex)
                    }
                    return
                }
                val cfRay = ofs.amzCfId
                // OkHttp reports -1 when the length is unknown, and that value is passed on as
                // size unchanged.
                val size = responseBody.contentLength().toInt()
                responseBody.byteStream().also { inputStream = it }
                    .let { callback.OooO0O0(it, size) }
                // report image fetch result
                val fetchTime = fetcher.clock.now() - ofs.fetchStartTime
                request.OooOO0o().also { requestUrl ->
                    ImageFetchResult(
                        url = requestUrl.toString(),
                        host = requestUrl.OooOO0(),
                        size = size,
                        fetchTime = fetchTime,
                        proto = resp.o000oOoO().toString(),
                        tlsVersion = resp.OooOOo0()?.OooO0o0()?.toString(),
                        cfRay = cfRay
                    ).also { data ->
                        fetcher.config.addRequestListener(data)
                    }
                }
            } catch (ex: IOException) {
                callback.onFailure(ex)
                fetcher.handleFetchFailure(url, ofs, ex)
            } finally {
                // Runs on every exit path, including the early return for a null body, in which
                // case the stream is still null.
                IoUtil.closeQuietly(inputStream)
            }
        }
    }

    private val clock: Clock
    /**
     * At most three downloads run at once; further submissions wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    init {
        this.clock = RealtimeSinceBootClock.get()
    }

    override fun OooO0o0(
        consumer: Oooo0_2<EncodedImage>,
        producerContext: o00_2
    ): OkHttpFetchState {
        return OkHttpFetchState(consumer, producerContext)
    }

    override fun OooO00o(fetchState: OkHttpFetchState, callback: o000O00O_2.OooO00o_2) {
        // Stamped before the task is submitted, so the executor wait is included in the timings.
        fetchState.enqueueTime = clock.now()
        val url = UriUtil.getUrlFromUri(fetchState.OooO0oO())
        // Fails without using the executor, so fetchStartTime and the other times stay 0.
        if (url == null) {
            callback.onFailure(IOException("url is null"))
            return
        }
        // The Canceler is attached only after the task is submitted, so a cancel request can
        // arrive while the task is already running.
        executor.submit { doFetch(fetchState, this, url, callback) }.also { future ->
            fetchState.OooO0O0().OooO0O0(Canceler(future, url, callback))
        }
    }

    override fun OooO0Oo(ofs: OkHttpFetchState, size: Int): Map<String, String> {
        return HashMap<String, String>(4).apply {
            // Worked example: enqueue 100, response 350, complete 500 gives queue_time 250,
            // fetch_time 150 and total_time 400. The executor wait and the time to the response
            // headers both count as queue time.
            this["queue_time"] = "${ofs.responseTime - ofs.enqueueTime}"
            this["fetch_time"] = "${ofs.fetchCompleteTime - ofs.responseTime}"
            this["total_time"] = "${ofs.fetchCompleteTime - ofs.enqueueTime}"
            this["image_size"] = "$size"
        }
    }

    private fun handleFetchFailure(url: URL, ofs: OkHttpFetchState, ex: IOException) {
        // report fetch failure stat
        val fetchDuration = clock.now() - ofs.fetchStartTime
        val urlStr = url.toString()
        val cfRay = ofs.cfRay
        ImageLoadStatEvent(ImageLoadStatEvent.Action.FAILURE).apply {
            uri().set(urlStr)
            host().set(url.host)
            // Falls back to the class name when the exception has no message.
            error().set(ex.message ?: ex.javaClass.simpleName)
            this.cfRay().set(cfRay)
            duration().set(fetchDuration)
            reportNow()
        }

        // collect CloudFlare request trace info
        CoroutineScope(Dispatcher.default).launch {
            val cfTraceUrl = if (!CloudFlareTraceCollector.canCollect(cfRay)) {
                null
            } else {
                CloudFlareTraceCollector.collectTrace(urlStr, cfRay, ex.message)
            }
            if (LogManager.isLogEnabled()) {
                LogManager.getLogger().d(
                    TAG,
                    "handleFetchFailure, url:$urlStr, error:${ex.message}, cfRay:$cfRay, cfTraceUrl:$cfTraceUrl, duration:$fetchDuration"
                )
            }
        }
    }

    override fun OooO0O0(ofs: OkHttpFetchState, size: Int) {
        super.OooO0O0(ofs, size)
        // Sets the completion time read by OooO0Oo for fetch_time and total_time.
        ofs.fetchCompleteTime = clock.now()
    }

    class OkHttpFetchState(
        consumer: Oooo0_2<EncodedImage>,
        producerContext: o00_2,
    ) : o000000_2(consumer, producerContext) {
        /**
         * Times come from a clock measured since boot, and 0 means not yet recorded.
         */
        var enqueueTime: Long = 0
        var fetchStartTime: Long = 0
        var responseTime: Long = 0
        var fetchCompleteTime: Long = 0
        var cfRay: String? = null
        var amzCfId: String? = null
    }

    class Canceler(private val future: Future<*>, private val url: URL, private val callback: o000O00O_2.OooO00o_2) : OooOO0_2() {
        override fun OooO0O0() {
            // A false argument never interrupts a running download; the callback is notified only
            // when the Future reports the cancel as accepted.
            if (future.cancel(false)) {
                callback.OooO00o()
            }
        }
    }
}
