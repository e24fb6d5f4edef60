/*
 * Grades results by an integer level, from FAIL at 0 up to SSS_PLUS at 7.
 */
package com.lanlatix.weparty.eldevia.data

enum class EldeViaResultLevel(val level: Int) {
    FAIL(0), C(1), B(2), A(3), S(4), SS(5), SSS(6), SSS_PLUS(7);

    companion object {
        /**
         * Matches exactly: 3 gives A, while 8 gives the default.
         */
        @JvmStatic
        fun getResultBy(score: Int, default: EldeViaResultLevel = FAIL) = values().find { it.level == score } ?: default
    }
}
