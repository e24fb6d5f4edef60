/*
 * Turns a request into a parsed SVGA entity, trying an already unzipped directory before asking
 * inputProducer for a stream. produceResults schedules a disk read of the unzip cache for the
 * context's key and continues on its result. A found directory is parsed and delivered directly.
 * Otherwise a wrapping consumer parses the upstream InputStream, passing unZipPath as well.
 * close() sets the shared closed flag handed to the disk read and also closes inputProducer. Parse
 * errors become IllegalStateException failures reported to both the listener and the consumer.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.disk.UnZipCache
import svga.entity.SvgaEntityHolder
import svga.reference.CloseableReference
import unzipcache.scheduleDiskRead
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

class SvgaParserProducer(
    private val inputProducer: Producer<InputStream>,
    private val unZipCache: UnZipCache,
) : Producer<CloseableReference<SvgaEntityHolder>> {

    /**
     * Set by close() and handed to scheduleDiskRead; being an AtomicBoolean, a write on one thread
     * is visible to reads on other threads.
     */
    private val closed = AtomicBoolean(false)
    val producerName: String
        get() = "SvgaParserProducer"

    override fun close() {
        closed.set(true)
        inputProducer.close()
    }

    override fun produceResults(
        consumer: Consumer<CloseableReference<SvgaEntityHolder>>,
        context: ProducerContext
    ) {

        val fetchListener = context.producerListener
        val name = producerName

        // 通知监听器“开始”
        fetchListener?.onProducerStart(context.mId, name)
        scheduleDiskRead(
            unZipCache = unZipCache,
            cacheKey = context.cacheKey,
            closed = closed,
            callbackExecutor = SVGAManager.getExecutors().callbackExecutor(),
            isSync = false
        ).continueWith { task ->

            val unZipPath = unZipCache.getUnZipPath(context.cacheKey.sourceString)!! as String
            // A null result means no unzipped copy exists for the key and routes the request to
            // inputProducer. The unZipPath read above, where !! throws if the cache has no path,
            // is passed to the parser on both branches.
            val cachedDir: File? = task.result
            if (cachedDir != null) {
                // hit unzip cache
                SVGAManager.getParser()
                    .OooOO0O(context.svgaRequest.source.toString(), unZipPath, object : SVGAParser.ParseCompletion {
                        override fun onError(e: Throwable?) {
                            fetchListener?.onProducerEvent(context.mId, name, "onDecode failed")
                            // Wraps the parser's possibly null throwable so the listener and the
                            // consumer receive the same non-null exception, keeping the original
                            // message and cause.
                            val runtimeException = IllegalStateException("svga parse failed : ${e?.message}", e)
                            fetchListener?.onProducerFinishWithFailure(
                                context.mId,
                                name,
                                runtimeException,
                                null
                            )
                            consumer.onFailure(runtimeException)
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // use closes the wrapper reference when the block ends, after
                            // consumer.onNewResult has returned, so the consumer must take its own
                            // reference to keep the entity.
                            CloseableReference.wrap(SvgaEntityHolder(videoItem)).use { ref ->
                                fetchListener?.onProducerEvent(context.mId, name, "hit unzip cache")
                                fetchListener?.onProducerFinishWithSuccess(context.mId, name, null)
                                fetchListener?.onUltimateProducerReached(context.mId, name, true)
                                consumer.onProgressUpdate(100)
                                consumer.onNewResult(ref!!)
                            }
                        }
                    }, SVGAManager.getParseConfig(), context.svgaRequest.options)
            } else {
                // need download and decode
                inputProducer.produceResults(createConsumer(consumer, context, name, unZipPath), context)
            }
            // The continuation's value is not used; null only satisfies continueWith's return.
            null
        }
    }

    private fun createConsumer(
        consumer: Consumer<CloseableReference<SvgaEntityHolder>>,
        context: ProducerContext,
        name: String,
        unZipPath: String
    ): Consumer<InputStream> {
        return object : DelegatingConsumer<InputStream, CloseableReference<SvgaEntityHolder>>(consumer) {
            override fun onNewResult(newResult: InputStream) {

                val fetchListener = context.producerListener
                fetchListener?.onProcessStart(context.mId, name)

                // A stream that holds no bytes is rejected before the parser is
                // called. The consumer gets a failure, not a result.
                val input = newResult.buffered()
                // mark(1) then read() peeks at one byte, and reset() rewinds so the parser still
                // sees the stream from its first byte; a zero-length stream makes read() return
                // -1, so isEmpty is true.
                input.mark(1)
                val isEmpty = input.read() < 0
                input.reset()
                if (isEmpty) {
                    val exception = IllegalStateException("SvgaParserProducer : stream is empty")
                    fetchListener?.onProducerFinishWithFailure(context.mId, name, exception, null)
                    getConsumer().onFailure(exception)
                    return
                }
                // The buffered stream, not newResult, is parsed, because after reset() the peeked
                // byte is held only in its buffer.
                SVGAManager.getParser().OooOO0o(context.svgaRequest.source.toString(), input, unZipPath, object : SVGAParser.ParseCompletion {
                    override fun onError(e: Throwable?) {
                        fetchListener?.onProducerEvent(context.mId, name, "onDecode failed")
                        val runtimeException = IllegalStateException("svga parse failed : ${e?.message}", e)
                        fetchListener?.onProducerFinishWithFailure(context.mId, name, runtimeException, null)
                        // Unlike the cache-hit branch, this failure goes through the
                        // DelegatingConsumer's own onFailure rather than straight to the
                        // downstream consumer.
                        onFailure(runtimeException)
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        fetchListener?.onProducerEvent(context.mId, name, "onDecode")
                        CloseableReference.wrap(SvgaEntityHolder(videoItem)).use { ref ->
                            fetchListener?.onProcessEnd(context.mId, name)
                            fetchListener?.onProducerFinishWithSuccess(context.mId, name, null)
                            // Delivered to the wrapped consumer while ref is still open; the
                            // reference is released before use returns.
                            getConsumer().onNewResult(ref!!)
                            ref.close()
                        }
                    }
                }, true, context.svgaRequest.options)
            }

        }
    }
}
