/*
 * Provides one lazily created, self-starting foreground-priority handler thread shared through
 * instance; its Handler is built on first request, after start has run, so looper is available.
 */
package com.lanlatix.frame.apmnew.loop

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

class LoopThread : HandlerThread("ApmLoopThread", Process.THREAD_PRIORITY_FOREGROUND) {

    private val loopHandler = lazy { Handler(looper) }

    init {
        start()
    }

    fun getLoopHandler(): Handler = loopHandler.value

    companion object {
        val instance by lazy {
            LoopThread()
        }
    }
}
