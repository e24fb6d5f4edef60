package com.lanlatix.frame.apmnew.loop

import android.os.Handler
import android.os.HandlerThread

class LoopThread : HandlerThread("ApmLoopThread", Thread.MAX_PRIORITY) {

    private val loopHandler = lazy { Handler(looper) }

    init {
        // Started in the constructor so the looper exists before the lazy handler reads it.
        start()
    }

    fun getLoopHandler(): Handler = loopHandler.value

    companion object {
        /**
         * One shared thread for the process, created on first access.
         */
        val instance by lazy {
            LoopThread()
        }
    }
}
