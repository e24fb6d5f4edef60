package com.lanlatix.frame.debug.datasource

import java.io.File

/** The number of threads of this process (its /proc tasks, else the JVM's live threads). */
class ThreadDataSource : BaseDataSource() {
    var count = 0
        private set

    override fun refresh() {
        count = File("/proc/self/task").list()?.size ?: Thread.getAllStackTraces().size
    }
}
