package com.lanlatix.frame.debug.datasource

/** The app's Java heap in use: in MB and as a percent of the heap's limit. */
class RamDataSource : BaseDataSource() {
    var usedMb = 0L
        private set
    var usedPercent = 0f
        private set

    override fun refresh() {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        usedMb = used / (1024 * 1024)
        usedPercent = used * 100f / runtime.maxMemory()
    }
}
