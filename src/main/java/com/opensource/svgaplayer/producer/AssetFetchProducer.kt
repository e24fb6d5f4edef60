/*
 * Opens an SVGA resource from the app's assets and hands the stream to the consumer. The asset
 * path is the request URI's path without its first character. Any exception during the lookup or
 * the open is reported to the listener and the consumer as a failure, with no fallback producer.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaRequestSource
import java.io.InputStream

internal class AssetFetchProducer : Producer<InputStream> {
    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val listener: ProducerListener? = context.producerListener
        val producerName = name
        listener?.onProducerStart(context.mId, producerName)
        val imageRequest = context.svgaRequest
        try {
            // Ownership of the opened stream passes to the consumer, and nothing here closes it.
            val stream: InputStream =
                SVGAManager.getContext().getAssets().open(toAssetPath(imageRequest))
            listener?.onProducerFinishWithSuccess(
                context.mId, producerName, null
            )
            listener?.onUltimateProducerReached(context.mId, producerName, true)
            // Progress is reported as 100 before the stream is delivered, and only on the success
            // path.
            consumer.onProgressUpdate(100)
            consumer.onNewResult(stream)
        } catch (e: Exception) {
            listener?.onProducerFinishWithFailure(
                context.mId, producerName, e, null
            )
            listener?.onUltimateProducerReached(context.mId, producerName, false)
            consumer.onFailure(e)
        }
    }

    private val name: String
        get() = "AssetFetcherProducer"

    /**
     * Drops the leading character, so the path "/anim/gift.svga" becomes "anim/gift.svga". A null
     * path throws from !! inside the try in produceResults, so it ends in onFailure.
     */
    private fun toAssetPath(source: SvgaRequestSource): String? {
        val assetPath = source.getUri().getPath()
        return assetPath!!.substring(1)
    }

    override fun close() {
    }
}
