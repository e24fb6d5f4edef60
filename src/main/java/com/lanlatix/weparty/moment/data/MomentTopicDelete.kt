/*
 * Maps each topic deletion state to its integer code held in value.
 */
package com.lanlatix.weparty.moment.data

enum class MomentTopicDelete(val value: Int) {
    MOMENT_TOPIC_DELETE(0),
    MOMENT_TOPIC_NORMAL(2)
}
