/*
 * Maps each moment visibility range to its integer code held in value.
 */
package com.lanlatix.weparty.moment.data

enum class MomentVisibleRange(val value: Int) {
    VISIBLE_TO_ALL(1),
    VISIBLE_TO_FRIEND(2)
}
