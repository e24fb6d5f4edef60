/*
 * Reasons for scheduling the next queue check; only INTERVAL_TRY adds a delay, and every other
 * type checks at once.
 */
package com.lanlatix.frame.aab.download

internal enum class DownloadType {
    INITIATIVE,
    GO_FOREGROUND,
    INTERVAL_TRY,
    LAST_FINISHED,
    NET_CONNECTED
}
