package com.lanlatix.frame.statistics

/**
 * Passed to reportClientError after the channels are called: where the error happened and what it was.
 */
data class StatClientError(val errorCode: String, val errorMessage: String)
