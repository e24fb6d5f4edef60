/*
 * Six constants with no fields, so only each constant's name and ordinal identify it.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

enum class RoomMemberLevelRuleType {
    TIME_IN_ROOM,
    NUM_OF_CHAT,
    TIME_OF_ON_MIC,
    NUM_OF_SHARE_ROOM,
    RECEIVE_GIFT,
    SEND_GIFT
}
