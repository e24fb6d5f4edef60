/*
 * Every callback has an empty default, so a listener overrides only the events it cares about.
 * Each callback names the request and the producer, and the finish callbacks may carry a map of
 * string details.
 */
package com.opensource.svgaplayer.producer

/** Hears what each producer of a request does (RequestLoggingListener logs it). */
interface ProducerListener {
    fun onProducerStart(requestId: String?, producerName: String?) {}

    fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {}

    fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: MutableMap<String, String>?) {}

    /**
     * t is the failure the producer ended with, and unlike the ids and the map it is never null.
     */
    fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Throwable, extraMap: MutableMap<String, String>?) {}

    fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: MutableMap<String, String>?) {}

    fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean) {}

    fun onConsumerStart(requestId: String?, producerName: String?) {}

    fun onConsumerFinish(requestId: String?, producerName: String?) {}

    fun onProcessStart(requestId: String?, producerName: String?) {}

    fun onProcessEnd(requestId: String?, producerName: String?) {}
}
