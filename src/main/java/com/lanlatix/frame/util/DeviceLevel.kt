package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context

/** A low-RAM device: the system says so, or it has under 2 GB of memory. */
fun isLowEndDevice(): Boolean {
    val am = AppUtil.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
    if (am.isLowRamDevice) return true
    val total = DeviceInfo.getTotalMemory()
    return total in 1 until 2L * 1024 * 1024 * 1024
}

/** Index of the first element of the sorted [list] that is >= [value]; -1 when all are smaller. */
fun binarySearchIndex(list: List<Int>, value: Int): Int {
    var low = 0
    var high = list.size - 1
    var found = -1
    while (low <= high) {
        val mid = (low + high) ushr 1
        if (list[mid] >= value) {
            found = mid
            high = mid - 1
        } else {
            low = mid + 1
        }
    }
    return found
}
