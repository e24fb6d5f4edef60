/*
 * Lists five top rank positions with 1-based values; fromValue maps any out-of-range input to
 * TOP1.
 */
package com.lanlatix.weparty.module.rank.resource

enum class Top(val value: Int) {
    TOP1(1),
    TOP2(2),
    TOP3(3),
    TOP4(4),
    TOP5(5);

    companion object {
        fun fromValue(value: Int): Top {
            // Looks up by declaration order, not by the value field: 6 gives index 5, which is
            // null, so TOP1.
            return Top.values().getOrNull(value - 1) ?: Top.values()[0]
        }
    }
}
