/*
 * Logs each producer and consumer callback of a request at debug level under the tag
 * [SVGA]_request, with the request id and producer name, so that a request's path through the
 * producer chain can be followed in the log. It holds no state and changes nothing else.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.producer.ProducerListener
import svga.log.Logger2

class RequestLoggingListener : ProducerListener {

    override fun onProducerStart(requestId: String?, producerName: String?) {
        Logger2.d(
            "[SVGA]_request", "onProducerStart requestId = $requestId,producerName = $producerName"
        )
    }

    /**
     * extraMap is not written to the log; only the ids and the producer name reach it.
     */
    override fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: MutableMap<String, String>?) {
        Logger2.d(
            "[SVGA]_request",
            "onProducerFinishWithSuccess requestId = $requestId,producerName = $producerName"
        )
    }

    override fun onProducerFinishWithFailure(
        requestId: String?,
        producerName: String?,
        t: Throwable,
        extraMap: MutableMap<String, String>?
    ) {
        // Only the throwable's message is logged, not its stack trace, and a null message prints
        // as the text null.
        Logger2.d(
            "[SVGA]_request",
            "onProducerFinishWithFailure requestId = $requestId,producerName = $producerName,throwable = ${t.message}"
        )
    }

    /**
     * Like the success and failure callbacks, this ignores extraMap.
     */
    override fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: MutableMap<String, String>?) {
        Logger2.d(
            "[SVGA]_request",
            "onProducerFinishWithCancellation equestId = $requestId,producerName = $producerName"
        )
    }

    /**
     * eventName is logged verbatim next to the ids, so custom producer events show up in the same
     * request trace.
     */
    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {
        Logger2.d(
            "[SVGA]_request",
            "onProducerEvent requestId = $requestId,producerName = $producerName,eventName = $eventName"
        )
    }

    /**
     * The successful flag is logged exactly as the caller passes it, with no interpretation here.
     */
    override fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean) {
        Logger2.d(
            "[SVGA]_request",
            "onUltimateProducerReached requestId = $requestId,producerName = $producerName,successful = $successful"
        )
    }

    /**
     * Consumer start and finish are logged with the same tag, so producer and consumer lines of
     * one request can be matched by requestId.
     */
    override fun onConsumerStart(requestId: String?, producerName: String?) {
        Logger2.d(
            "[SVGA]_request",
            "onConsumerStart equestId = $requestId,producerName = $producerName"
        )
    }

    override fun onConsumerFinish(requestId: String?, producerName: String?) {
        Logger2.d("[SVGA]_request", "onConsumerFinish requestId = $requestId,producerName = $producerName")
    }
}
