/*
 * Enum listing the two CP activity tool kinds rooms can show.
 */
package com.lanlatix.weparty.room.playcenter.data

enum class RoomActivityToolType {
    CP_ACTIVITY_TIMER, // CP活动计时器
    CP_ACTIVITY_ENTRANCE // CP活动入口

}
