package com.lanlatix.weparty.module.gamehub.uno.data

/**
 * UNO人数: how many players an UNO game seats; a room starts when its seated players make one of
 * these counts.
 */
enum class UnoPlayerCount(val count: Int) {
    PLAYER_2(2),
    PLAYER_3(3),
    PLAYER_4(4);

    companion object {
        /** Other counts give null. */
        fun fromCount(count: Int?): UnoPlayerCount? = entries.firstOrNull { it.count == count }

        fun fromValue(count: Int?): UnoPlayerCount? = fromCount(count)
    }
}
