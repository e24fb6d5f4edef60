/*
 * Maps normal and official user kinds to integer codes held in value.
 */
package com.lanlatix.weparty.moment.data

enum class MomentUserIsOffical(val value: Int) {
    MOMENT_IS_NORMAL(1),
    MOMENT_IS_OFFICAL(2)
}
