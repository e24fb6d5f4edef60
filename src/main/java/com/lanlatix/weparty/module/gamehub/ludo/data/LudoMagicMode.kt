package com.lanlatix.weparty.module.gamehub.ludo.data

/**
 * 飞行棋道具模式: a Ludo game without items (CLOSE), with magic items or with power items.
 */
enum class LudoMagicMode(val mode: Int) {
    CLOSE(0), // 关闭
    MAGIC(1), // 魔法
    POWER(2); // 能量

    companion object {
        /** Unknown or missing modes give null. */
        fun fromMode(mode: Int?): LudoMagicMode? = entries.firstOrNull { it.mode == mode }

        fun fromValue(mode: Int?): LudoMagicMode? = fromMode(mode)
    }
}
