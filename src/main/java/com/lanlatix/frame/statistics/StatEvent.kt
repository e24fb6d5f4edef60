package com.lanlatix.frame.statistics

/**
 * A stat event: its id, the action it reports and the channels it goes to.
 */
interface StatEvent {
    val eventId: String
    val action: StatAction
    val reportTypes: List<ReportType>

    /** An error to hand to the report config after the channels are called, or null. */
    fun clientError(): StatClientError? = null
}
