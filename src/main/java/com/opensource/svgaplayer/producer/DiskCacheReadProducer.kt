/*
 * Looks up a request's cache key in the disk cache, delivers a hit as an InputStream and falls
 * back to the next producer on a miss. The lookup is asynchronous: readDiskCache returns a Task,
 * and its continuation, given uiExecutors, chooses between cancellation, failure and success.
 * Results flow through a DiskCacheConsumer that wraps the caller's consumer, so a DiskResource
 * from the fallback producer reaches the same downstream consumer.
 */
package com.opensource.svgaplayer.producer

import app.svga.support.UnzipCacheHelper
import com.opensource.svgaplayer.disk.DiskCache
import com.opensource.svgaplayer.disk.DiskResource
import tasks.DialogBettingPkWinResultBinding
import com.google.android.gms.tasks.Task
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 检查cache中是否存在,存在则返回
 *
 */
class DiskCacheReadProducer(
    private val diskCache: DiskCache,
    private val nextProducer: Producer<DiskResource>?,
    private val uiExecutors: Executor
) : Producer<InputStream> {
    /**
     * Shared by every lookup this instance starts. close() sets it and nothing here resets it, so
     * a closed producer stays cancelled.
     */
    private val cancelled = AtomicBoolean(false)

    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val listener: ProducerListener? = context.producerListener
        val producerName: String = name
        listener?.onProducerStart(context.mId, producerName)
        // Requires a cache key on the context; a null key throws here, before any lookup starts.
        val key = context.cacheKey!!
        val continuation =
            diskCache.readDiskCache(key, cancelled).continueWith(
                createDiskLookupCallback(createDiskConsumer(consumer, context), context),
                uiExecutors
            )
    }

    override fun close() {
        cancelled.set(true)
    }

    private fun createDiskConsumer(
        consumer: Consumer<InputStream>,
        context: ProducerContext
    ): Consumer<DiskResource> {
        return DiskCacheConsumer(consumer)
    }

    private val name: String
        get() = "DiskCacheReadProducer"

    private fun createDiskLookupCallback(
        consumer: Consumer<DiskResource>, context: ProducerContext
    ): DialogBettingPkWinResultBinding<DiskResource, Unit?> {
        val requestId : String = context.mId
        val listener: ProducerListener? = context.producerListener
        return DialogBettingPkWinResultBinding<DiskResource, Unit?> { result: Task<DiskResource> ->
            if (UnzipCacheHelper.isFailedOrCancelled(result)) {
                listener?.onProducerFinishWithCancellation(
                    requestId, name, null
                )
                consumer.onCancellation()
            } else if (result.isFaulted()) {
                listener?.onProducerFinishWithFailure(
                    requestId, name, result.getError(), null
                )
                // On a faulted lookup the next producer gets the same wrapped consumer. Without a
                // next producer, the error goes straight to the consumer.
                nextProducer?.produceResults(consumer, context) ?: let {
                    consumer.onFailure(result.getError())
                }
            } else {
                val resource = result.getResult()
                if (resource != null) {
                    // If delivering the resource throws StreamNotFoundException, the catch treats
                    // it like a miss. The success events fire only after delivery returns.
                    try {
                        consumer.onNewResult(resource)
                        listener?.onProducerFinishWithSuccess(requestId, name, null)
                        listener?.onUltimateProducerReached(requestId, name, true)
                        consumer.onProgressUpdate(100)
                    } catch (e: StreamNotFoundException) {
                        listener?.onProducerEvent(
                            requestId,
                            name,
                            "disk-lookup-failed" + " with StreamFoundException"
                        )
                        nextProducer?.produceResults(consumer, context) ?: let {
                            listener?.onUltimateProducerReached(requestId, name, false)
                            consumer.onFailure(e)
                        }
                    }
                } else {
                    listener?.onProducerEvent(requestId, name, "disk-lookup-failed")
                    nextProducer?.produceResults(consumer, context) ?: let {
                        consumer.onFailure(NullPointerException("no resource found in disk cache"))
                    }
                }

            }
            // The callback's result type is Unit?, so it yields null.
            null
        }
    }

}
