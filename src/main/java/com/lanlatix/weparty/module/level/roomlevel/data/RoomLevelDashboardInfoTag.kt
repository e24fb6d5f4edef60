package com.lanlatix.weparty.module.level.roomlevel.data

/**
 * Tags for room dashboard statistics; numbering skips 4 through 7.
 */
enum class RoomLevelDashboardInfoTag(val value: Int) {
    ACTIVE_USER_COUNT(1),

    GIFT_COIN(2),

    MIC_TIME(3),

    TOTAL_EXP(8),
}
