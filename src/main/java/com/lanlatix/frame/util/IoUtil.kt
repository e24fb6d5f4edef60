package com.lanlatix.frame.util

import java.io.Closeable

/**
 * Closes a stream, file or cursor and ignores what closing throws; null is ignored.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (ignored: Exception) {
    }
}

@JvmName("closeQuietlyReceiver")
fun Closeable?.closeQuietly() = closeQuietly(this)

object IoUtil {
    fun close(closeable: Closeable?) = closeQuietly(closeable)

    fun closeQuietly(closeable: Closeable?) = com.lanlatix.frame.util.closeQuietly(closeable)
}
