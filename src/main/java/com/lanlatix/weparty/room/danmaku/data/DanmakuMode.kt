/*
 * Maps an integer mode code to an enum value; only code 1 is known, and any other code yields
 * null.
 */
package com.lanlatix.weparty.room.danmaku.data

enum class DanmakuMode(
    val mode: Int
) {
    SVIP(1);

    companion object {

        fun fromMode(mode: Int): DanmakuMode? {
            return when (mode) {
                SVIP.mode -> SVIP
                else -> null
            }
        }
    }
}
