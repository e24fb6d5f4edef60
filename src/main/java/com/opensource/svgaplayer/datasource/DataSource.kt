package com.opensource.svgaplayer.datasource

import java.util.concurrent.Executor

/**
 * The result of one svga request as it comes in: its latest result (or failure) and progress,
 * handed to subscribers on their executor.
 */
interface DataSource<T> {
    /** True once the last result or a failure has been set. */
    val isFinished: Boolean

    /** Loading progress, 0..100. */
    val progress: Int

    /** The latest result, or null; a closeable result is handed out as a new reference. */
    val result: T?

    val failureCause: Throwable?

    fun hasResult(): Boolean

    /** A subscriber that comes after a result or the end is told at once. */
    fun subscribe(subscriber: DataSubscriber<T>, executor: Executor)

    /** Releases the result; returns false when it was already closed. */
    fun close(): Boolean
}
