package com.lanlatix.weparty.room.sdk.data

/**
 * Each uri repeats its constant's name exactly; keep them equal when adding entries.
 */
enum class RoomPush(val uri: String) {
    MEMBER_JOIN_ROOM("MEMBER_JOIN_ROOM"),
    MEMBER_LEAVE_ROOM("MEMBER_LEAVE_ROOM"),
    MIC_SEAT_CHANGED("MIC_SEAT_CHANGED"),
}
