/*
 * Codes for the style of a member's room entry effect, where findByValue maps a raw code to its
 * constant and returns null for any unlisted code.
 */
package com.lanlatix.weparty.module.room.data

enum class RoomMemberEnterEffectStyleType(val value: Int) {
    // 用户在房间的入场特效
    STYLE_TYPE_ROOM_MEMBER(-2),
    // 默认
    STYLE_TYPE_DEFAULT(-1),
    // 老格式
    STYLE_TYPE_OLD(0),
    // 入场框
    STYLE_TYPE_FRAME(1),
    // 勋章
    STYLE_TYPE_MEDAL(2),
    // 活动
    STYLE_TYPE_ACTIVITY(3);

    companion object {

        fun findByValue(value: Int): RoomMemberEnterEffectStyleType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
