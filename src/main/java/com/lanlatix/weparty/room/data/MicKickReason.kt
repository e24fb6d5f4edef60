/*
 * Enumerates why a user was removed from a mic seat, by integer code; findByValue returns null for
 * unknown codes.
 */
package com.lanlatix.weparty.room.data

enum class MicKickReason(val value: Int) {
    KICK_USER_NOT_IN_ROOM(0),
    KICK_BY_OWNER(1),
    KICK_BY_MIC_SEAT_SCALE(2),
    KICK_BY_NOT_PREPARE(3);

    companion object {
        fun findByValue(value: Int): MicKickReason? {
            return MicKickReason.values().find { it.value == value }
        }
    }
}
