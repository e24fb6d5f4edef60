/*
 * Every coroutine dispatcher alias here forwards to kotlinx Dispatchers. There is also a growable
 * pool for blocking work, a single-thread queue behind post(Runnable), and thin Handler helpers.
 * Both pools are built lazily on first use, and their threads are daemons.
 */
package com.lanlatix.frame.coroutine.dispatcher

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The app's coroutine dispatchers and thread pools. post(block) runs blocks one after another on
 * a single background thread, so the blocks posted from one place keep their order.
 */
object Dispatcher {

    /**
     * These getters read Dispatchers on each access. Note that `dispatcher` means IO, not Default.
     */
    val IO: CoroutineDispatcher get() = Dispatchers.IO
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val Main: MainCoroutineDispatcher get() = Dispatchers.Main
    val mainImmediate: MainCoroutineDispatcher get() = Dispatchers.Main.immediate
    val mainDispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
    val default: CoroutineDispatcher get() = Dispatchers.Default
    val dispatcher: CoroutineDispatcher get() = Dispatchers.IO

    /**
     * These mirror the properties: background() and backgroundDispatcher() give Default, while
     * dispatcher() and ioDispatcher() give IO.
     */
    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun main(): MainCoroutineDispatcher = Dispatchers.Main
    fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    fun mainImmediate(): MainCoroutineDispatcher = Dispatchers.Main.immediate
    fun ui(): MainCoroutineDispatcher = Dispatchers.Main
    fun uiDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    fun default(): CoroutineDispatcher = Dispatchers.Default
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun background(): CoroutineDispatcher = Dispatchers.Default
    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** Pool for blocking work (files, sockets) outside coroutines. */
    val executor: ThreadPoolExecutor by lazy {
        // With core 0 and a SynchronousQueue, each task is handed straight to an idle thread or to
        // a new one, and idle threads end after 60 s. Five blocking tasks at once run on five
        // threads.
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()) { r ->
            Thread(r, "dispatcher-io").apply { isDaemon = true }
        }
    }

    /**
     * All three of these return the same pool.
     */
    fun ioExecutor(): ExecutorService = executor
    fun getExecutor(): ExecutorService = executor
    fun backgroundExecutor(): ExecutorService = executor

    private val serialExecutor: ExecutorService by lazy {
        // One thread with an unbounded FIFO queue runs tasks strictly in turn. A block that blocks
        // delays every block posted after it.
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) { r ->
            Thread(r, "dispatcher-serial").apply { isDaemon = true }
        }
    }

    /**
     * This overload goes to the serial thread, while post(handler, runnable) runs on that
     * handler's looper.
     */
    fun post(block: Runnable) {
        serialExecutor.execute(block)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun mainHandler(): Handler = mainHandler

    fun post(handler: Handler, runnable: Runnable) {
        handler.post(runnable)
    }

    fun postDelayed(handler: Handler, runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * Only pending posts of this same Runnable instance are removed.
     */
    fun removeCallbacks(handler: Handler, runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
