package com.lanlatix.frame.statistics

/**
 * What an event points at (a page, a URL) and its details as text.
 */
data class StatEventData(val target: String, val data: String)
