/*
 * Date format patterns for year-month and year-month-day, with and without dashes.
 */
package com.lanlatix.frame.util

enum class FormatPattern(val pattern: String) {

    /**
     * 年-月格式
     */
    YYYYMM("yyyyMM"),
    YYYY_MM("yyyy-MM"),

    /**
     * 年-月-日
     */
    YYYYMMDD("yyyyMMdd"),
    YYYY_MM_DD("yyyy-MM-dd")
}
