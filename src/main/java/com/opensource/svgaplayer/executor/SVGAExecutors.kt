/*
 * Holds the executors the player runs on, and creates each one lazily on first access. For
 * network, IO and background work, the executor from the given ExecutorProvider is used when a
 * provider is passed. Otherwise a small named thread pool is built. The UI executor is always
 * SVGAExecutorsUiExecutor, whatever the provider.
 */
package com.opensource.svgaplayer.executor

import app.thread.NamedThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SVGAExecutors(private val executorProvider: ExecutorProvider?) {
    val uiExecutor: Executor by lazy {
        SVGAExecutorsUiExecutor()
    }
    /**
     * The fallback pool has 2 fixed threads and an unbounded LinkedBlockingQueue, so extra tasks
     * wait in the queue instead of being rejected.
     */
    val networkExecutor by lazy {
        executorProvider?.networkExecutor
            ?: ThreadPoolExecutor(
                2,
                2,
                10,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("svga-network-executors", 5)
            ).apply {
                // Lets idle core threads end after the 10 second keep-alive, so an unused pool
                // shrinks to zero threads.
                allowCoreThreadTimeOut(true)
            }
    }
    val ioExecutor by lazy {
        executorProvider?.ioExecutor
            ?: ThreadPoolExecutor(
                2,
                2,
                10,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("svga-io-executors", 5)
            ).apply {
                allowCoreThreadTimeOut(true)
            }
    }

    val backgroundExecutor by lazy {
        executorProvider?.backgroundExecutor
            ?: ThreadPoolExecutor(
                2,
                2,
                10,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("svga-bg-executors", 5)
            ).apply {
                allowCoreThreadTimeOut(true)
            }
    }
}
