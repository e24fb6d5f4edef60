/*
 * Pairs admin delete and heat-score-reduce actions on moments with fixed integer codes, held in
 * value.
 */
package com.lanlatix.weparty.moment.data

enum class MomentAdminDelete(val value: Int) {
    MOMENT_TOPIC_DELETE(25),
    MOMENT_TOPIC_REPLY_DELETE(26),
    MOMENT_TOPIC_HEAT_SCORE_REDUCE(32),
    MOMENT_TOPIC_TYPE_DELETE(13),
    MOMENT_TOPIC_REPLY_TYPE_DELETE(12),
    MOMENT_TOPIC_HEAT_SCORE_TYPE_REDUCE(16),
}
