/*
 * Kinds of room-level reward configuration, each with a fixed Int value; reward parcels store the
 * constant's name instead.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

enum class RoomLevelConfigType(val value: Int) {
    ROOM_LEVEL_LABEL(0),
    ROOM_LEVEL_MEDAL(1),
    ROOM_LEVEL_AVTAR(2),
    ROOM_BG(3),
    ROOM_MIC_LAYOUT(4),
    ROOM_BROADCAST(5),
    ROOM_PRANK_GIFT(6),
    ROOM_SOUND(7),
    ROOM_MEMBER_COUNT(8),
    ROOM_VIP_TICKER(9),
    ROOM_GOOD_ID(10),
}
