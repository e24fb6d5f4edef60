/*
 * Holds one request's latest value, failure and progress under the object's lock, and calls
 * subscribers outside that lock. A producer calls setResult, setProgress or setFailure. A finished
 * or closed source refuses further changes, and a value refused that way is released through
 * closeResult. Each notification runs on the subscriber's own executor and chooses between
 * onFailure and onNewResult when it runs. close releases the held value and, if the source had not
 * finished, sends onCancellation to the subscribers it removed.
 */
package com.opensource.svgaplayer.datasource

import java.util.concurrent.Executor

/**
 * A data source its producer sets: results (the last one finishes it), progress or a failure.
 * Each change is sent to every subscriber on its executor; after close nothing more is taken.
 */
open class SimpleDataSource<T> : DataSource<T> {
    /**
     * Each subscriber is kept with the executor its callbacks run on; close empties the list, so
     * after its cancellations a closed source calls no one.
     */
    private val subscribers = ArrayList<Pair<DataSubscriber<T>, Executor>>()
    private var value: T? = null
    private var failure: Throwable? = null
    private var finished = false
    private var closed = false
    private var currentProgress = 0

    @get:Synchronized
    override val isFinished: Boolean
        get() = finished

    @get:Synchronized
    override val progress: Int
        get() = currentProgress

    /**
     * Reads return copyResult of the held value, so with CloseableDataSource each read is a fresh
     * reference the reader must close, while the source keeps its own.
     */
    @get:Synchronized
    override val result: T?
        get() = value?.let { copyResult(it) }

    @get:Synchronized
    override val failureCause: Throwable?
        get() = failure

    @Synchronized
    override fun hasResult(): Boolean = value != null

    @Synchronized
    fun isClosed(): Boolean = closed

    override fun subscribe(subscriber: DataSubscriber<T>, executor: Executor) {
        // The check and the add share the lock with setResult, so a result set around this call
        // reaches the new subscriber at least once, either through notifyNow or through
        // notifyAllSubscribers.
        val notifyNow = synchronized(this) {
            if (closed) return
            subscribers.add(subscriber to executor)
            finished || value != null
        }
        if (notifyNow) notify(subscriber, executor)
    }

    /** Sets a result; [isLast] finishes the source. False when it is closed or finished. */
    fun setResult(newValue: T?, isLast: Boolean, progress: Int = if (isLast) 100 else currentProgress): Boolean {
        val old: T?
        synchronized(this) {
            if (closed || finished) {
                // The caller handed this value over, so a refused value is closed here; nothing
                // else would release it.
                newValue?.let { closeResult(it) }
                return false
            }
            old = value
            value = newValue
            currentProgress = progress
            finished = isLast
        }
        // The replaced value is closed outside the lock; setting the same object again skips the
        // close so the held value stays open.
        if (old != null && old !== newValue) closeResult(old)
        notifyAllSubscribers()
        return true
    }

    fun setProgress(progress: Int): Boolean {
        synchronized(this) {
            if (closed || finished) return false
            currentProgress = progress
        }
        return true
    }

    fun setFailure(throwable: Throwable?): Boolean {
        synchronized(this) {
            if (closed || finished) return false
            failure = throwable
            finished = true
        }
        notifyAllSubscribers()
        return true
    }

    override fun close(): Boolean {
        val old: T?
        val wasFinished: Boolean
        val toCancel: List<Pair<DataSubscriber<T>, Executor>>
        synchronized(this) {
            if (closed) return false
            closed = true
            old = value
            value = null
            wasFinished = finished
            toCancel = ArrayList(subscribers)
            subscribers.clear()
        }
        if (old != null) closeResult(old)
        if (!wasFinished) {
            for ((subscriber, executor) in toCancel) {
                executor.execute { subscriber.onCancellation(this) }
            }
        }
        return true
    }

    /** The result handed to a reader; closeable results give a new reference here. */
    protected open fun copyResult(result: T): T? = result

    /** Releases a result this source no longer holds. */
    protected open fun closeResult(result: T) {}

    private fun notifyAllSubscribers() {
        val list = synchronized(this) { ArrayList(subscribers) }
        for ((subscriber, executor) in list) notify(subscriber, executor)
    }

    private fun notify(subscriber: DataSubscriber<T>, executor: Executor) {
        executor.execute {
            // The state is read when the task runs, not when it was queued, so a late callback
            // reports the latest outcome.
            val failed = synchronized(this) { finished && failure != null }
            if (failed) subscriber.onFailure(this) else subscriber.onNewResult(this)
        }
    }
}
