package com.lanlatix.frame.apm

import app.log.Logger3
import appflags.AppFlag
import com.lanlatix.frame.apmnew.core.ApmState

/**
 * The frame's APM service: initApm hands it the app's switch, and every screen's onCreate calls
 * start(); it starts once, and never while the switch says it is turned off.
 */
interface IApmService {
    val state: ApmState

    fun init(flag: AppFlag)

    fun start()

    companion object : IApmService {
        private var flag: AppFlag? = null

        @Volatile
        override var state: ApmState = ApmState.IDLE
            private set

        @Synchronized
        override fun init(flag: AppFlag) {
            this.flag = flag
            if (state == ApmState.IDLE) state = ApmState.INITIALIZED
        }

        @Synchronized
        override fun start() {
            val flag = flag ?: return
            if (state != ApmState.INITIALIZED || flag.isDisabled()) return
            state = ApmState.STARTED
            Logger3.info("tag_apm", "frame apm started")
        }
    }
}
