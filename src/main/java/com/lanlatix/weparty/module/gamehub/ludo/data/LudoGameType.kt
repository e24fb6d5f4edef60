package com.lanlatix.weparty.module.gamehub.ludo.data

/**
 * 飞行棋类型: a Ludo game played each for oneself (MATCH) or in teams of two (TEAM).
 */
enum class LudoGameType(val type: Int) {
    MATCH(1), // 个人赛
    TEAM(2); // 组队赛

    companion object {
        /** Unknown or missing types give null. */
        fun fromType(type: Int?): LudoGameType? = entries.firstOrNull { it.type == type }

        fun fromValue(type: Int?): LudoGameType? = fromType(type)
    }
}
