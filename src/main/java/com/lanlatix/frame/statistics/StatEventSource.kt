package com.lanlatix.frame.statistics

/**
 * An event that BaseStatEvent reports: its id, action and channels, and an optional target that
 * is also handed to the report config.
 */
interface StatEventSource {
    val eventId: String
    val action: StatAction
    val reportTypes: List<ReportType>

    fun getEventTarget(): StatEventData? = null
}
