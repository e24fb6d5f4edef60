package com.lanlatix.weparty.module.gamehub.ludo.data

/**
 * 飞行棋玩法: the mode of a Ludo game, as the int the server and the saved choices carry.
 */
enum class LudoGameMode(val mode: Int) {
    CLASSIC(1), // 经典
    QUICK(2), // 快速
    SURVIVE(3); // 生存

    companion object {
        /** Unknown or missing modes give null. */
        fun fromMode(mode: Int?): LudoGameMode? = entries.firstOrNull { it.mode == mode }

        fun fromValue(mode: Int?): LudoGameMode? = fromMode(mode)

        fun fromGameMode(mode: Int?): LudoGameMode? = fromMode(mode)
    }
}
