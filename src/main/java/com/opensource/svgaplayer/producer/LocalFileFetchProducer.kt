package com.opensource.svgaplayer.producer

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI

internal class LocalFileFetchProducer : Producer<InputStream> {
    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val listener: ProducerListener? = context.getProducerListener()
        val producerName = name
        listener?.onProducerStart(context.getId(), producerName)
        val imageRequest = context.getSVGARequest()
        // Progress is sent as 100 before the file is opened, so a failure can still follow full
        // progress.
        consumer.onProgressUpdate(100)
        try {
            // File(URI) needs an absolute, hierarchical file: URI.
            val stream: InputStream = FileInputStream(File(URI(imageRequest.getUri().toString())))
            listener?.onProducerFinishWithSuccess(context.getId(), producerName, null)
            listener?.onUltimateProducerReached(context.getId(), producerName, true)
            consumer.onNewResult(stream)
        } catch (e: IOException) {
            listener?.onProducerFinishWithFailure(
                context.getId(), producerName, e, null
            )
            listener?.onUltimateProducerReached(context.getId(), producerName, false)
            consumer.onFailure(e)
        }
    }

    private val name: String
        get() = "LocalFileFetchProducer"

    override fun close() {
    }
}
