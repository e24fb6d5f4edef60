/*
 * Time dimensions for rank tabs; fromIndex returns TOTAL for a null index or one with no matching
 * entry, such as 5.
 */
package com.lanlatix.weparty.rank.constant

/** 时间维度枚举 */
enum class TimeTabIndex(val index: Int) {
    TOTAL(0),
    THIS_WEEK(1),
    LAST_WEEK(2),
    ;

    companion object {
        fun fromIndex(index: Int?) = entries.firstOrNull { index != null && it.index == index } ?: TOTAL
    }
}
