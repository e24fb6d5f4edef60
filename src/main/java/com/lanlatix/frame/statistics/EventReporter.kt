package com.lanlatix.frame.statistics

/**
 * A channel that stat events go to. The bundle channels (Firebase, Facebook, AppsFlyer) take a
 * Bundle instead and leave this map form empty.
 */
interface EventReporter {
    fun report(eventId: String, events: MutableMap<String, Any?>, immediate: Boolean) {}
}
