/*
 * Reasons a user is removed from a mic seat, keyed by integer codes 0 through 4.
 */
package com.lanlatix.weparty.module.room.data

enum class MicKickReason(val value: Int) {
    KICK_USER_NOT_IN_ROOM(0),
    KICK_BY_OWNER(1),
    KICK_BY_MIC_SEAT_SCALE(2),
    KICK_BY_NOT_PREPARE(3),
    KICK_BY_ROOM_GAME_RESTART(4),

    ;

    companion object {
        /**
         * Matches the code exactly, so any value outside 0 to 4 returns null.
         */
        fun fromFind(value: Int): MicKickReason? {
            return values().find { it.value == value }
        }
    }
}
