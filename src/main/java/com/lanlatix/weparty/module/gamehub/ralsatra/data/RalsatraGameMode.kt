package com.lanlatix.weparty.module.gamehub.ralsatra.data

/**
 * 碰撞球玩法: the mode of a Ralsatra game, as the int the server and the saved choices carry.
 */
enum class RalsatraGameMode(val mode: Int) {
    CLASSIC(1); // 经典

    companion object {
        /** Unknown or missing modes give null. */
        fun fromMode(mode: Int?): RalsatraGameMode? = entries.firstOrNull { it.mode == mode }

        fun fromValue(mode: Int?): RalsatraGameMode? = fromMode(mode)

        fun of(mode: Int?): RalsatraGameMode? = fromMode(mode)

        fun valueOf(mode: Int?): RalsatraGameMode? = fromMode(mode)
    }
}
