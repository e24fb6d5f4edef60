package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * How a room's CP activity starts (CPActivityInfo.startRule). Only activities the host starts
 * and stops are followed by the room activity manager.
 */
enum class ActivityStartRule(val rule: Int) {
    ACTIVITY_START_PK_BY_HOST_CONTROL(1)
}
