package com.lanlatix.weparty.operation.constant

/**
 * Each constant carries an explicit Int code, so its value never depends on declaration order.
 */
enum class ActivityCode(val code: Int) {
    DAILY_RECHARGE(92),

    /** The world cup board of the rooms' team encouragement (rankboard/getRoomBoardRankInfo). */
    WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST(93)
}
