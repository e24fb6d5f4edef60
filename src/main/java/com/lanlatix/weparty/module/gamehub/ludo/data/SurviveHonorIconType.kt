package com.lanlatix.weparty.module.gamehub.ludo.data

/**
 * 生存模式荣誉: the honours a player's survive-mode result lists in its icons (GamePlayerResult.icons
 * holds their types).
 */
enum class SurviveHonorIconType(val type: Int) {
    SURVIVE(1), // 幸存者
    FIGHTER(2), // 斗士
    FIRST_BLOOD(3); // 第一滴血
}
