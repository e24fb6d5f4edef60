package callback

/**
 * Run by an APM plugin before it sends a report: the plugin, the record reported and the stat
 * event, which the callback may add fields to.
 */
typealias ReportCallback<P, D, E, R> = (plugin: P, data: D, event: E) -> R
