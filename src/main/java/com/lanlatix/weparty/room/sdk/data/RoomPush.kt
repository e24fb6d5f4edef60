package com.lanlatix.weparty.room.sdk.data

/**
 * Each uri repeats its constant's name exactly; keep them equal when adding entries. The seat
 * controller receives the MIC_* pushes.
 */
enum class RoomPush(val uri: String) {
    MEMBER_JOIN_ROOM("MEMBER_JOIN_ROOM"),
    MEMBER_LEAVE_ROOM("MEMBER_LEAVE_ROOM"),
    MIC_SEAT_CHANGED("MIC_SEAT_CHANGED"),
    MIC_INVITE("MIC_INVITE"), // 邀请上麦 (JaldeVikInviteNotify)
    MIC_KICK("MIC_KICK"), // 被抱下麦 (JaldeVikListenNotify)
    MIC_REQUEST_QUEUE_CHANGED("MIC_REQUEST_QUEUE_CHANGED"), // 上麦申请队列变化
}
