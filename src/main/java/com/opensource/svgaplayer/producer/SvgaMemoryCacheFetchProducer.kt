/*
 * Puts an in-memory cache of SVGA entities in front of another producer. produceResults looks up
 * the context's key; a valid hit goes straight to the consumer with progress 100. Otherwise the
 * request passes to inputProducer with a wrapping consumer. That wrapper stores each new result
 * under the same key and forwards the reference returned by cache() when there is one, so later
 * requests for that key can hit memory.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import memorycache.MemoryCache
import svga.entity.SvgaEntityHolder
import svga.reference.CloseableReference

class SvgaMemoryCacheFetchProducer(
    private val inputProducer: Producer<CloseableReference<SvgaEntityHolder>>,
    private val momoryCache: MemoryCache<SvgaMemoryCacheKey,SvgaEntityHolder>,
): Producer<CloseableReference<SvgaEntityHolder>>{
    val producerName: String
        get() = "SVGAMemoryCacheFetchProducer"

    override fun close() {
        inputProducer.close()
    }

    override fun produceResults(
        consumer: Consumer<CloseableReference<SvgaEntityHolder>>,
        context: ProducerContext
    ) {
        context.producerListener?.onProducerStart(context.mId, producerName)

        val request = context.svgaRequest
        val cacheKey = context.cacheKey

        val memoryCacheHit = momoryCache.get(cacheKey)

        // A reference whose isValid() is false is handled like a miss and fetched again through
        // inputProducer.
        if (memoryCacheHit == null || !memoryCacheHit.isValid()) {
            val memoryConsumer = createConsumer(
                consumer = consumer,
                cacheKey = cacheKey,
                context = context,
                name = producerName,
            )
            inputProducer.produceResults(memoryConsumer, context)
        } else {
            context.producerListener?.onProducerFinishWithSuccess(context.mId, producerName, null)
            context.producerListener?.onUltimateProducerReached(context.mId, producerName, true)
            consumer.onProgressUpdate(100)
            consumer.onNewResult(memoryCacheHit)
            // Closed only after onNewResult returns, so a consumer that keeps the entity beyond
            // that call must take its own reference.
            memoryCacheHit.close()
        }
    }

    private fun createConsumer(
        consumer: Consumer<CloseableReference<SvgaEntityHolder>>,
        cacheKey: SvgaMemoryCacheKey,
        context: ProducerContext,
        name: String
    ): Consumer<CloseableReference<SvgaEntityHolder>> =
        object : DelegatingConsumer<
                CloseableReference<SvgaEntityHolder>,
                CloseableReference<SvgaEntityHolder>>(consumer) {

            override fun onNewResult(
                newResult: CloseableReference<SvgaEntityHolder>
            ) {

                context.producerListener?.onProcessStart(context.mId, name)

                val cached = momoryCache.cache(cacheKey, newResult)

                // When cache() returns null, the uncached newResult is forwarded instead, so the
                // consumer still gets a result.
                val output = cached ?: newResult

                getConsumer()
                    .onProgressUpdate(100)

                context.producerListener
                    ?.onProcessEnd(context.mId, name)

                context.producerListener
                    ?.onProducerFinishWithSuccess(context.mId, name, null)

                getConsumer()
                    .onNewResult(output)
                // Only the reference returned by cache() is closed here; newResult is not closed
                // by this producer.
                cached?.close()
            }
        }
}
