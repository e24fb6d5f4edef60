package com.opensource.svgaplayer.producer

/** A consumer that turns its results into the next one's; failure, cancellation and progress pass on. */
abstract class DelegatingConsumer<I, O>(private val consumer: Consumer<O>) : Consumer<I> {
    fun getConsumer(): Consumer<O> = consumer

    override fun onFailure(throwable: Throwable) {
        consumer.onFailure(throwable)
    }

    override fun onCancellation() {
        consumer.onCancellation()
    }

    override fun onProgressUpdate(progress: Int) {
        consumer.onProgressUpdate(progress)
    }
}
