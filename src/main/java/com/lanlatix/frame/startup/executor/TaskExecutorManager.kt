/*
 * Holds one process-wide thread pool for startup work, built on the first getInstance call. The
 * pool's size comes from the processor count, its queue is unbounded, and idle threads time out.
 * Tasks it rejects go to a cached pool instead.
 */
package com.lanlatix.frame.startup.executor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import app.thread.NamedThreadFactory

class TaskExecutorManager private constructor() {

    companion object {
        private val lazyInstance = lazy {
            TaskExecutorManager()
        }

        fun getInstance() = lazyInstance.value

        private val processorCount = Runtime.getRuntime().availableProcessors()
        /**
         * Clamps processors minus one to the range 2..5: 8 processors give 5, 4 give 3, and 2 give
         * 2.
         */
        private val corePoolSize = max(2.0, min((processorCount - 1).toDouble(), 5.0)).toInt()
        private val maxPoolSize = corePoolSize

        /**
         * 被拒绝的runnable交给新建的cachePool执行
         */
        private fun executeInCachedPool(runnable: Runnable, executor: ThreadPoolExecutor) {
            val cachedPool = Executors.newCachedThreadPool()
            cachedPool.execute(runnable)
        }
    }

    private val executor: ThreadPoolExecutor
    private val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()
    private val rejectionHandler = RejectedExecutionHandler { runnable, executor ->
            executeInCachedPool(runnable, executor)
    }

    init {
        // The queue is unbounded and max equals core, so the pool never grows past corePoolSize
        // and rejects tasks only after shutdown.
        executor = ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            5,
            TimeUnit.SECONDS,
            workQueue,
            NamedThreadFactory("startup-thread", Thread.MAX_PRIORITY),
            rejectionHandler
        ).apply {
            // Lets core threads end too after 5 idle seconds, so an idle pool holds no threads.
            allowCoreThreadTimeOut(true)
        }
    }

    fun getExecutor(): ThreadPoolExecutor {
        return executor
    }

    /**
     * 最大线程数的1.2倍
     */
    fun getExpandedPoolSize(): Int {
        // The result is truncated: a max of 5 gives 6, and a max of 2 gives 2.
        return (executor.maximumPoolSize * 1.2f).toInt()
    }
}
