package com.lanlatix.weparty.module.gamehub.ralsatra.data

/**
 * 碰撞球页面来源: the user opened the game (INITIATIVE), or the app brought the user back to a game
 * left unfinished (ABNORMAL_BACK).
 */
enum class RalsatraGameFrom(val from: Int) {
    INITIATIVE(0), // 主动进入
    ABNORMAL_BACK(1); // 异常退出后回到游戏

    companion object {
        /** Unknown values give null. */
        fun valueOf(from: Int?): RalsatraGameFrom? = entries.firstOrNull { it.from == from }
    }
}
