/*
 * States a queued download task can be in: the downloader starts IDLE tasks and drops FINISHED
 * ones.
 */
package com.lanlatix.frame.aab.download

internal enum class DownloadState {
    IDLE, DOWNLOADING, FINISHED
}
