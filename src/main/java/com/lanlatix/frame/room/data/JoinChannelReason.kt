package com.lanlatix.frame.room.data

/**
 * Why the room joins its media channel; reason is what the room flow logs and reports.
 */
enum class JoinChannelReason(val reason: String) {
    INITIATIVE("initiative"),
    REJOIN_RUNNABLE("rejoin_runnable"),
    RTC_CHANGED("rtc_changed"),
    ON_LINE_MEMBER_GT_1("online_member_gt_1"),
    SOCKET_RECONNECTED("socket_reconnected"),
    PLAY_MUSIC("play_music")
}
