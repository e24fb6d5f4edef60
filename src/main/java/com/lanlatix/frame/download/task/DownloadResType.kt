package com.lanlatix.frame.download.task

/**
 * Options of a resource download; download false asks only for what is already cached.
 */
interface DownloadResType {
    val download: Boolean
}
