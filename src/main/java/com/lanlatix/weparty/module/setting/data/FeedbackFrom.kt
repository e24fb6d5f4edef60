package com.lanlatix.weparty.module.setting.data

/**
 * Where a feedback was started from; source is what "/feedback" takes as extra_from (a number as
 * text) and sends as the feedback's source.
 */
enum class FeedbackFrom(val source: String) {
    RATE_APP("1"),
}
