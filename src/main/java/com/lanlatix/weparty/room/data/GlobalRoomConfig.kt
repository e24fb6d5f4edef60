/*
 * Names room-wide config entries, each carrying its integer code in value.
 */
package com.lanlatix.weparty.room.data

enum class GlobalRoomConfig(val value: Int) {
    GLOBAL_ROOM_LIMIT_TIME_GIFT(46)
}
