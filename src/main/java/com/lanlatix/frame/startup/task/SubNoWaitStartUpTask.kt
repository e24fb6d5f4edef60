/*
 * Fixes a startup task to run off the main thread without being waited on; subclasses add the
 * rest.
 */
package com.lanlatix.frame.startup.task

import startup.StartUpTask

/**
 * 子线程执行,无需等待
 */
abstract class SubNoWaitStartUpTask : StartUpTask() {

    private var mainThread: Boolean = false

    override fun runOnMainThread(): Boolean {
        return mainThread
    }

    override fun needWait(): Boolean {
        return false
    }
}
