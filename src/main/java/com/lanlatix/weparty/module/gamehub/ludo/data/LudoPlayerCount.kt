package com.lanlatix.weparty.module.gamehub.ludo.data

/**
 * 飞行棋人数: how many players a Ludo game seats.
 */
enum class LudoPlayerCount(val count: Int) {
    PLAYER_2(2),
    PLAYER_4(4);

    companion object {
        /** Other counts give null. */
        fun fromCount(count: Int?): LudoPlayerCount? = entries.firstOrNull { it.count == count }

        fun fromValue(count: Int?): LudoPlayerCount? = fromCount(count)
    }
}
