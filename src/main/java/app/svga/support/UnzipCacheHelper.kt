/*
 * scheduleDiskRead runs a disk-cache lookup for a key on ioExecutor and returns a Task. The Task
 * holds the File, or null on a miss or a zero-size entry. It fails when the cancel flag is set or
 * the worker was interrupted. A failure while scheduling becomes an error Task, not a throw.
 */
package app.svga.support

import cache.CacheKey
import com.opensource.svgaplayer.disk.o000oOoO_2
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import svga.log.Logger2
import task.Task

fun o000oOoO_2.scheduleDiskRead(
    key: CacheKey,
    isCancelled: AtomicBoolean,
    ioExecutor: Executor, retain: Boolean = true
): Task<File?> {
    return try {
        Task.callOn({
            if (isCancelled.get()) {
                Logger2.warn("[SVGA]_unzip_cache", "get-diskCache failed for canceled")
                throw CancellationException()
            }
            // The !! throws if OooO0o returns null.
            val name = OooO0o(key.id())!!
            val file = OooO0oO(name)
            // For example, a zero-byte file is removed and gives null, the same as a miss.
            if (null != file && getFileSize(file) <= 0L) {
                //如果是坏缓存，清理掉返回null
                remove(name)
                Logger2.debug("[SVGA]_unzip_cache", "cache file is isInvalid for size is 0")
                return@callOn null
            }

            if (null != file) {
                // With retain (the default), apply(name) runs before the interrupt check, so it
                // has already run even when the read then fails.
                if (retain) {
                    apply(name)
                }
            }

            // Thread.interrupted() also clears the interrupt flag.
            if (Thread.interrupted()) {
                Logger2.warn(
                    "[SVGA]_unzip_cache",
                    "Host thread was interrupted, decreasing reference count"
                )
                throw InterruptedException()
            } else {
                file
            }
        }, ioExecutor)!!
    } catch (e: Exception) {
        Logger2.error(
            "[SVGA]_unzip_cache",
            "Failed to schedule disk-cache read for $key",
            e
        )
        Task.error(e)!!
    }
}

/**
 * && binds tighter than ||: the Task is faulted, or it is cancelled with a CancellationException
 * error.
 */
fun Task<*>.isFailedOrCancelled(): Boolean {
    return isFaulted() || isCancelled() && getError() is CancellationException
}
