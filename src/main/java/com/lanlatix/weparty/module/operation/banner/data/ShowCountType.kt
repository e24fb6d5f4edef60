package com.lanlatix.weparty.module.operation.banner.data

/**
 * How a banner's showCount is counted (its clientJsonData.showType): per day, or over the
 * banner's whole run.
 */
enum class ShowCountType(val type: Int) {
    DAILY_COUNT(1),
    CYCLE_COUNT(2),
}
