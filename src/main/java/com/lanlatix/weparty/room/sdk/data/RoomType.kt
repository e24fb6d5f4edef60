/*
 * Maps an integer room type onto a RoomType constant with a linear search of values(). Lookups
 * return null, or a caller-given default, when no constant carries that number.
 */
package com.lanlatix.weparty.room.sdk.data

enum class RoomType(val type: Int) {
    CHAT(0),
    LUDO(1),
    CLUB(49152),

    MIC_GRAB(2);

    companion object {
        /**
         * 根据 type 查询对应的 RoomType
         */
        @JvmStatic
        fun getRoomTypeBy(type: Int): RoomType? {
            return values().firstOrNull { it.type == type }
        }

        /**
         * 根据 type 查询对应的 RoomType，如果没有找到，则返回默认的 RoomType
         */
        @JvmStatic
        fun getRoomTypeBy(type: Int, default: RoomType): RoomType {
            return values().firstOrNull { it.type == type } ?: default
        }

        /**
         * 映射为可空的 RoomType
         */
        @JvmStatic
        fun map(type: Int?): RoomType? {
            // A null type returns null without searching; a non-null one gives the same result as
            // the one-argument getRoomTypeBy, so 2 gives MIC_GRAB and 7 gives null.
            return if (type == null) null else values().firstOrNull { it.type == type }
        }
    }
}
