package com.lanlatix.frame.room.data

/**
 * Whether the current user is in a room (joined over HTTP and socket) or has left it.
 */
enum class RoomState {
    ROOM_IN,
    ROOM_LEAVE
}
