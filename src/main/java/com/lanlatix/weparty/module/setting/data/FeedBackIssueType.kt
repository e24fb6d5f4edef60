package com.lanlatix.weparty.module.setting.data

/**
 * The kind of problem a feedback is about, in the order the feedback screen offers them; value is
 * what the screen sends as the issue type (and what "/feedback" takes as extra_feedback_type).
 */
enum class FeedBackIssueType(val value: Int) {
    APP_ERROR(1),
    RECHARGE(2),
    SUGGESTION(3),
    ACCOUNT_APPEAL(4),
}
