/*
 * Mic seat layout styles, keyed by Int values 1 and 2.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

// 房间麦位类型
enum class RoomLevelMicLayoutType(val value: Int) {
    STAR(1),

    HEART(2)
}
