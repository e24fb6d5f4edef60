package com.lanlatix.weparty.module.gamehub.ralsatra.data

/**
 * 碰撞球道具模式: a Ralsatra game without items (CLOSE).
 */
enum class RalsatraMagicMode(val mode: Int) {
    CLOSE(0); // 关闭

    companion object {
        /** Unknown or missing modes give null. */
        fun fromMode(mode: Int?): RalsatraMagicMode? = entries.firstOrNull { it.mode == mode }

        fun fromValue(mode: Int?): RalsatraMagicMode? = fromMode(mode)

        fun of(mode: Int?): RalsatraMagicMode? = fromMode(mode)
    }
}
