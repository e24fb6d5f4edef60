/*
 * Collects MemoryTrimmable objects through register and unregister, and on trimMemory turns one
 * Android ComponentCallbacks2 level into a single MemoryTrimType that is passed to every
 * registered object; levels with no mapping trim nothing.
 */
package app.memory

import android.content.ComponentCallbacks2
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The image pipeline registers its caches here; trimMemory hands the system's trim level on to
 * them as Fresco's trim type.
 */
class MemoryTrimRegistry : MemoryTrimmableRegistry {
    /**
     * A copy-on-write set, so registering or unregistering during a trim pass does not disturb the
     * iteration, and adding the same object twice keeps one entry.
     */
    private val trimmables = CopyOnWriteArraySet<MemoryTrimmable>()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    fun trimMemory(level: Int) {
        // Order matters: levels are tested from highest down, so COMPLETE (80) takes the first
        // branch. UI_HIDDEN (20) must be caught by equality before the running levels, since 20 >=
        // RUNNING_CRITICAL (15) would otherwise count as critical. RUNNING_MODERATE (5) returns
        // without trimming.
        val type = when {
            level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE -> MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> MemoryTrimType.OnAppBackgrounded
            level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> return
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
            else -> return
        }
        trimmables.forEach { it.trim(type) }
    }
}
