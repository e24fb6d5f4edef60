/*
 * A step in a result chain that produces values of T for a consumer and can be closed.
 */
package com.opensource.svgaplayer.producer

import java.io.Closeable

interface Producer<T> : Closeable {
    fun produceResults(consumer: Consumer<T>, context: ProducerContext)
}
