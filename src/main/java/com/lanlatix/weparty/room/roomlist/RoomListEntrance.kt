/*
 * Room list entrance kinds, each carrying an integer code, here 1 and 3.
 */
package com.lanlatix.weparty.room.roomlist

enum class RoomListEntrance(val code: Int) {
    RANK(1),
    MIC_GRAB(3)
}
