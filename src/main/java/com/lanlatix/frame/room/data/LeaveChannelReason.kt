package com.lanlatix.frame.room.data

/**
 * Why the room leaves its media channel; reason is what the room flow logs and reports.
 */
enum class LeaveChannelReason(val reason: String) {
    INITIATIVE("initiative"),
    JOIN_CHANNEL_ROOM_SWITCH("join_channel_room_switch"),
    RTC_CHANGED("rtc_changed"),
    ON_LINE_MEMBER_LE_1("online_member_le_1"),
    SOCKET_CLOSED("socket_closed")
}
