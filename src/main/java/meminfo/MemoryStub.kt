package meminfo

import android.os.Debug

/**
 * A snapshot of this process's memory for a block report (KB): Java heap in use and its limit,
 * native heap in use, total PSS.
 */
object MemoryStub {
    @JvmStatic
    fun getMemoryInfo(): Map<String, String> {
        val runtime = Runtime.getRuntime()
        val pss = Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }
        return linkedMapOf(
            "java_heap_used_kb" to ((runtime.totalMemory() - runtime.freeMemory()) / 1024).toString(),
            "java_heap_max_kb" to (runtime.maxMemory() / 1024).toString(),
            "native_heap_used_kb" to (Debug.getNativeHeapAllocatedSize() / 1024).toString(),
            "total_pss_kb" to pss.totalPss.toString()
        )
    }
}
