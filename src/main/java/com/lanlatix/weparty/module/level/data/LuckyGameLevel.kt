package com.lanlatix.weparty.module.level.data

/**
 * A user's lucky-game rank level; [value] is the level number the server sends.
 */
enum class LuckyGameLevel(val value: Int) {
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6)
}
