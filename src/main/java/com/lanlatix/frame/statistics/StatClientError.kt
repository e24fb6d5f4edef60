package com.lanlatix.frame.statistics

/**
 * Passed to reportError after the channels are called.
 */
data class StatClientError(val module: String, val errorInfo: String)
