package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaRequestSource
import java.io.InputStream

internal class AssetFetchProducer : Producer<InputStream> {
    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val listener: ProducerListener? = context.getProducerListener()
        val producerName = name
        listener?.onProducerStart(context.getId(), producerName)
        val imageRequest = context.getSVGARequest()
        try {
            val stream: InputStream =
                SVGAManager.getContext().getAssets().open(toAssetPath(imageRequest))
            listener?.onProducerFinishWithSuccess(
                context.getId(), producerName, null
            )
            listener?.onUltimateProducerReached(context.getId(), producerName, true)
            // Opening an asset is synchronous, so progress jumps straight to 100 just before the
            // stream is delivered.
            consumer.onProgressUpdate(100)
            // This producer never closes the stream; whoever receives it must.
            consumer.onNewResult(stream)
        } catch (e: Exception) {
            listener?.onProducerFinishWithFailure(
                context.getId(), producerName, e, null
            )
            listener?.onUltimateProducerReached(context.getId(), producerName, false)
            consumer.onFailure(e)
        }
    }

    private val name: String
        get() = "AssetFetcherProducer"

    private fun toAssetPath(source: SvgaRequestSource): String? {
        // Drops the leading slash: "/anim/a.svga" becomes "anim/a.svga", the relative form
        // AssetManager.open takes.
        val assetPath = source.getUri().getPath()
        return assetPath!!.substring(1)
    }

    override fun close() {
    }
}
