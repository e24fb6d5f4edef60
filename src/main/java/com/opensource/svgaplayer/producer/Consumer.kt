package com.opensource.svgaplayer.producer

/** What a [Producer] hands its result, progress (0..100), failure or cancellation to. */
interface Consumer<T> {
    fun onNewResult(newResult: T)

    fun onFailure(throwable: Throwable)

    fun onCancellation()

    fun onProgressUpdate(progress: Int)
}
