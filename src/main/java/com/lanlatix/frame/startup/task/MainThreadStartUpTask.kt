/*
 * Fixes a startup task to run on the main thread and to be waited on; subclasses add the rest.
 */
package com.lanlatix.frame.startup.task

import startup.StartUpTask

/**
 * 在主线程执行的任务
 */
abstract class MainThreadStartUpTask : StartUpTask() {

    private val mainThread: Boolean = true

    override fun runOnMainThread(): Boolean {
        return mainThread
    }

    override fun needWait(): Boolean {
        return true
    }
}
