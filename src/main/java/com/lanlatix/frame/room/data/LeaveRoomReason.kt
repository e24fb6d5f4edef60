package com.lanlatix.frame.room.data

/**
 * Why a room is left; reason travels in FlowStateInfo to the screens that react to the leave.
 */
enum class LeaveRoomReason(val reason: String) {
    INITIATIVE("initiative"),
    KICK_OUT("kick_out"),
    LOGOUT("logout"),
    ENTER_OTHER_ROOM("enter_other_room"),
    ENTER_OTHER_MEDIA("enter_other_media"),
    GUARD_TREASURE_SUCCESS("guard_treasure_success"),
    GUARD_TREASURE_FAIL("guard_treasure_fail"),
    GUARD_TREASURE_NOT_PARTNER("guard_treasure_not_partner")
}
