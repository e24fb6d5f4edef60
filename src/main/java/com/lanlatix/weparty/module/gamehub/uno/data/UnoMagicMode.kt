package com.lanlatix.weparty.module.gamehub.uno.data

/**
 * UNO道具模式: an UNO game without items (CLOSE).
 */
enum class UnoMagicMode(val mode: Int) {
    CLOSE(0); // 关闭

    companion object {
        /** Unknown or missing modes give null. */
        fun fromValue(mode: Int?): UnoMagicMode? = entries.firstOrNull { it.mode == mode }
    }
}
