package com.lanlatix.frame.debug.datasource

import timeutil.now

/**
 * Each refresh stores the current time from now() in timestamp, which stays 0 until the first
 * refresh.
 */
class TimestampSource : BaseDataSource() {
    var timestamp: Long = 0
    override fun refresh() {
        timestamp = now()
    }
}
