/*
 * Opens a local file named by the request's URI and passes the stream to the consumer. Progress
 * 100 is reported before the file is opened, so it is sent even when opening fails. An
 * IOException, such as a missing file, is reported to the listener and the consumer as a failure.
 */
package com.opensource.svgaplayer.producer

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI

internal class LocalFileFetchProducer : Producer<InputStream> {
    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val listener: ProducerListener? = context.producerListener
        val producerName = name
        listener?.onProducerStart(context.mId, producerName)
        val imageRequest = context.svgaRequest
        consumer.onProgressUpdate(100)
        try {
            // Builds the File from a java.net.URI, so the request URI must be an absolute file
            // URI. The consumer owns the returned stream.
            val stream: InputStream = FileInputStream(File(URI(imageRequest.getUri().toString())))
            listener?.onProducerFinishWithSuccess(context.mId, producerName, null)
            listener?.onUltimateProducerReached(context.mId, producerName, true)
            consumer.onNewResult(stream)
        } catch (e: IOException) {
            listener?.onProducerFinishWithFailure(
                context.mId, producerName, e, null
            )
            listener?.onUltimateProducerReached(context.mId, producerName, false)
            consumer.onFailure(e)
        }
    }

    private val name: String
        get() = "LocalFileFetchProducer"

    override fun close() {
    }
}
