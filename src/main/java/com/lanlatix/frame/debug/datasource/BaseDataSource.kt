package com.lanlatix.frame.debug.datasource

/**
 * One figure of the debug panel's performance readout (cpu, fps, ...): refresh() reads it again;
 * a source that samples on its own (frames) does so between start() and stop().
 */
abstract class BaseDataSource {
    abstract fun refresh()

    open fun start() {}

    open fun stop() {}
}
