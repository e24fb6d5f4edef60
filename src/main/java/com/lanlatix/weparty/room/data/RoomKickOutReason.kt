package com.lanlatix.weparty.room.data

/**
 * Why a user was put out of a room (USER_KICK_NOTIFY's kickReason); the room screen tells the
 * invisible users that a lock put out apart from the others.
 */
enum class RoomKickOutReason(val value: Long) {
    KickByAdmin(1L),
    KickInvisibleByLockRoom(2L),
}
