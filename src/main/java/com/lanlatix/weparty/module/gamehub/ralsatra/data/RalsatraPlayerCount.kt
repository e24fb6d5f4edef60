package com.lanlatix.weparty.module.gamehub.ralsatra.data

/**
 * 碰撞球人数: how many players a Ralsatra game seats.
 */
enum class RalsatraPlayerCount(val count: Int) {
    PLAYER_2(2);

    companion object {
        /** Other counts give null. */
        fun fromCount(count: Int?): RalsatraPlayerCount? = entries.firstOrNull { it.count == count }

        fun valueOf(count: Int?): RalsatraPlayerCount? = fromCount(count)
    }
}
