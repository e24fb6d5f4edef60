package com.lanlatix.weparty.module.room.data

/**
 * Where a room's game stands: no game, matching players, players ready, playing.
 */
enum class RoomGameState(val state: Int) {
    NONE(0),
    MATCH(1),
    READY(2),
    GAMING(3),
}
