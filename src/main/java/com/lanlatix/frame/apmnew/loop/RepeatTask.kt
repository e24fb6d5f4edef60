/*
 * Base for plugins that call onTick periodically on a handler from the common config, or else the
 * shared LoopThread. startLoop runs onPrepare once and posts the first tick after the given delay;
 * each tick then reposts itself until stop removes it.
 */
package com.lanlatix.frame.apmnew.loop

import android.os.Handler
import apm.core.ApmConfig
import apm.core.ApmPlugin

abstract class RepeatTask(
    commonConfig: ApmConfig,
    private val config: RepeatTaskConfig<*>
) : ApmPlugin {

    private val handler = commonConfig.handler ?: LoopThread.instance.getLoopHandler()

    private var running = false

    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            val start = System.currentTimeMillis()
            onTick()
            val duration = System.currentTimeMillis() - start
            // Subtract the tick's own duration from the next delay, unless it took a whole interval or more
            getHandler().postDelayed(
                this, if (duration >= config.intervalMillis)
                    config.intervalMillis else config.intervalMillis - duration
            )
        }
    }

    fun getHandler(): Handler {
        return handler
    }

    abstract fun onPrepare()

    abstract fun onTick()

    fun startLoop(delayMillis: Long) {
        if (running) return
        running = true
        onPrepare()
        handler.postDelayed(tickRunnable, delayMillis)
    }

    fun stop() {
        handler.removeCallbacks(tickRunnable)
        running = false
    }
}
