package app.util.format

import android.os.SystemClock

/**
 * The clock the memory leak watches are stamped with: uptime, which does not jump with the wall
 * clock and stops in deep sleep, like the GC it is compared with.
 */
object TimeFormat {
    @JvmStatic
    fun uptimeMillis(): Long = SystemClock.uptimeMillis()
}
