package com.lanlatix.frame.statistics.report

import com.lanlatix.frame.statistics.EventReporter
import com.lanlatix.frame.statistics.ReportConfig

private var statConfigProvider: (() -> ReportConfig)? = null

/**
 * Call once at start, before the first event is reported.
 */
fun setConfigProvider(provider: () -> ReportConfig) {
    statConfigProvider = provider
}

// Resolved once from the provider, which must be set before first access.
val statConfig: ReportConfig by lazy { statConfigProvider!!.invoke() }

fun reportConfig(): ReportConfig = statConfig

private val weNext: EventReporter by lazy { WeNextReporter(statConfig) }

/** The WENEXT channel: batches events in a local database and posts them to uploadUrl. */
fun weNextReporter(): EventReporter = weNext
