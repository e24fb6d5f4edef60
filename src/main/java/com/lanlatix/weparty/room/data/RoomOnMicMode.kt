package com.lanlatix.weparty.room.data

/**
 * 房间上麦模式, the GLOBAL_ROOM_ON_MIC_MODE config value: anyone may take a free seat (Open), or
 * only users invited or let up by an admin (Invite).
 */
enum class RoomOnMicMode(val value: Int) {
    Invite(0),
    Open(1);

    companion object {
        fun fromValue(value: Int?): RoomOnMicMode? = entries.firstOrNull { it.value == value }
    }
}
