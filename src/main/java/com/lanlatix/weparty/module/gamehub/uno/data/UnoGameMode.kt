package com.lanlatix.weparty.module.gamehub.uno.data

/**
 * UNO玩法: the mode of an UNO game, as the int the server and the saved choices carry.
 */
enum class UnoGameMode(val mode: Int) {
    CLASSIC(1); // 经典

    companion object {
        /** Unknown or missing modes give null. */
        fun fromMode(mode: Int?): UnoGameMode? = entries.firstOrNull { it.mode == mode }

        fun fromValue(mode: Int?): UnoGameMode? = fromMode(mode)
    }
}
