package com.lanlatix.frame.statistics

/**
 * The channels a stat event is reported to.
 */
enum class ReportType {
    WENEXT,
    FIREBASE,
    FACEBOOK,
    APPFLY
}
