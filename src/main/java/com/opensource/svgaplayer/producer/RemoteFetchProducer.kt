/*
 * Downloads an SVGA resource through the Fetcher, stores it in the disk cache and delivers the
 * cached DiskResource to the consumer. produceResults starts the fetch with a FetchListener, which
 * forwards progress and failures. On a response, the listener moves to ioExecutors to write the
 * stream under the context's cache key and read it back. Closing the producer closes the
 * Cancellable of the most recent fetch.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.disk.DiskCache
import com.opensource.svgaplayer.disk.DiskResource
import fetch.Cancellable
import fetch.FetchCallback
import fetch.Fetcher
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.Executor

class RemoteFetchProducer(
    internal val diskCache: DiskCache, //disk 缓存
    val ioExecutors: Executor,
    val uiExecutors: Executor,
    private val fetcher: Fetcher
) :
    Producer<DiskResource> {
    /**
     * Each produceResults call overwrites this, so close() only reaches the latest fetch.
     */
    private var cancellable: Cancellable? = null

    override fun produceResults(consumer: Consumer<DiskResource>, context: ProducerContext) {
        val listener: ProducerListener? = context.producerListener
        val producerName: String = name
        if (listener != null) {
            listener.onProducerStart(context.mId, producerName)
        }
        cancellable = fetcher.fetch(context, FetchListener(listener, context, producerName, consumer, this))
    }

    override fun close() {
        cancellable?.close()
    }

    private val name: String
        get() = "RemoteFetchProducer"

    /**
     * Connects the Fetcher callbacks for one request to the producer's consumer and listener.
     */
    internal class FetchListener(
        private val listener: ProducerListener?,
        private val context: ProducerContext,
        private val producerName: String,
        private val consumer: Consumer<DiskResource>,
        private val producer: RemoteFetchProducer
    ) : FetchCallback {

        override fun onFetchStart(url: String?) {
            if (listener != null) {
                listener.onProducerEvent(context.mId, producerName, "onFetch start")
            }
            // Progress starts at 0, and onResponse later reports 100 before the cache write
            // begins.
            consumer.onProgressUpdate(0)
        }

        override fun onProgressUpdate(progress: Int) {
            consumer.onProgressUpdate(progress)
        }

        override fun onResponse(stream: InputStream?) {
            // The key is read here but dereferenced with !! on the IO thread, so any request that
            // reaches this point needs a cache key.
            val key = context.cacheKey
            consumer.onProgressUpdate(100)
            // 完成下载后，先写到文件缓存
            producer.ioExecutors.execute{
                fetchFromDiskCache(producer,key!!,stream,consumer,listener,context,producerName)
            }
        }

        /**
         * A network failure has no fallback, so the consumer fails directly.
         */
        override fun onFailure(throwable: Throwable) {
            if (listener != null) {
                listener.onProducerFinishWithFailure(
                    context.mId, producerName, throwable, null
                )
            }
            if (listener != null) {
                listener.onUltimateProducerReached(context.mId, producerName, false)
            }
            consumer.onFailure(throwable)
        }

        companion object {
            private inline fun fetchFromDiskCache(
                producer: RemoteFetchProducer,
                key: SvgaMemoryCacheKey,
                stream: InputStream?,
                consumer: Consumer<DiskResource>,
                listener: ProducerListener?,
                context: ProducerContext,
                producerName: String
            ) {
                // The consumer gets what storage holds after the write, not the network stream. A
                // null read-back becomes a FileNotFoundException.
                producer.diskCache.storage.put(key, stream)
                val resource = producer.diskCache.storage.get(key)
                if (resource == null) {
                    val e = FileNotFoundException("RemoteFetchProducer can not find resource")
                    // On this path the consumer is told of the failure before the listener events
                    // fire.
                    consumer.onFailure(e)
                    listener?.onProducerFinishWithFailure(
                        context.mId, producerName, e, null
                    )
                    listener?.onUltimateProducerReached(context.mId, producerName, false)
                    return
                }
                try {
                    consumer.onNewResult(resource)
                    listener?.onProducerFinishWithSuccess(
                        context.mId, producerName, null
                    )
                    listener?.onUltimateProducerReached(context.mId, producerName, true)
                } catch (e: StreamNotFoundException) {
                    consumer.onFailure(e)
                    listener?.onProducerFinishWithFailure(
                        context.mId, producerName, e, null
                    )
                    listener?.onUltimateProducerReached(context.mId, producerName, false)

                }
            }
        }
    }

}
