/*
 * Maps in-room status to its numeric value, 0 not in and 1 in.
 */
package com.lanlatix.weparty.room.data

/**
〈是否在房间数据结构〉
 */
enum class InRoom(val value: Int) {
    /**
     * 不在
     */
    NOT_IN(0),

    /**
     * 在
     */
    IN(1),
    ;
}
