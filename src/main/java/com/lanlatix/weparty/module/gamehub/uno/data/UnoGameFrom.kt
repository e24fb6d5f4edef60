package com.lanlatix.weparty.module.gamehub.uno.data

/**
 * UNO页面来源: the user opened the game (INITIATIVE), or the app brought the user back to a game
 * left unfinished (ABNORMAL_BACK).
 */
enum class UnoGameFrom(val from: Int) {
    INITIATIVE(0), // 主动进入
    ABNORMAL_BACK(1); // 异常退出后回到游戏

    companion object {
        /** Unknown values give null. */
        fun fromValue(from: Int?): UnoGameFrom? = entries.firstOrNull { it.from == from }
    }
}
