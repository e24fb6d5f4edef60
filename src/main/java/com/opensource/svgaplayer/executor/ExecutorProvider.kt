/*
 * Supplies the three executors an embedder can inject for network, IO and background work.
 */
package com.opensource.svgaplayer.executor

import java.util.concurrent.Executor

interface ExecutorProvider {
    val networkExecutor: Executor
    val ioExecutor: Executor
    val backgroundExecutor: Executor
}
