package com.lanlatix.frame.apmnew.system.data

import android.app.ActivityManager
import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * The device's memory as the system reports it: total and available bytes, and whether the
 * system counts itself as low on memory.
 */
class SystemInfo(val totalMemByte: Long, val availMemByte: Long, val lowMemory: Boolean) {
    companion object {
        fun read(): SystemInfo {
            val info = ActivityManager.MemoryInfo()
            (AppUtil.app().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
            return SystemInfo(info.totalMem, info.availMem, info.lowMemory)
        }
    }
}

/**
 * This process's thread count and virtual memory size (KB), from /proc/self/status; 0 when it
 * cannot be read.
 */
class ProcessStatusInfo(val threads: Int, val vmSizeK: Long) {
    companion object {
        fun read(): ProcessStatusInfo {
            var threads = 0
            var vmSizeK = 0L
            try {
                java.io.File("/proc/self/status").forEachLine { line ->
                    val value = line.substringAfter(':').trim().substringBefore(' ')
                    when {
                        line.startsWith("Threads:") -> threads = value.toIntOrNull() ?: 0
                        line.startsWith("VmSize:") -> vmSizeK = value.toLongOrNull() ?: 0L
                    }
                }
            } catch (e: Exception) {
                // unreadable: zeros
            }
            return ProcessStatusInfo(threads, vmSizeK)
        }
    }
}

/** The Java heap now: its limit and the bytes in use. */
class JavaMemInfo {
    val maxByte: Long = Runtime.getRuntime().maxMemory()
    val usedByte: Long = Runtime.getRuntime().let { it.totalMemory() - it.freeMemory() }
}

/** The native heap now: the bytes allocated. */
class NativeMemInfo {
    val usedByte: Long = android.os.Debug.getNativeHeapAllocatedSize()
}
