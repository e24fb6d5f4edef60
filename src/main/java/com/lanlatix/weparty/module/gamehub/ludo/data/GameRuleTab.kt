package com.lanlatix.weparty.module.gamehub.ludo.data

/**
 * 规则页标签: the tab the Ludo rule page opens on (its "index" parameter), one per mode and item
 * mode.
 */
enum class GameRuleTab(val tab: Int) {
    CLASSIC(0),
    QUICK(1),
    SURVIVE(2),
    MAGIC(3),
    POWER(4);

    companion object {
        /** The tab of a game mode; no mode opens the first tab. */
        fun fromMode(mode: LudoGameMode?): GameRuleTab = when (mode) {
            LudoGameMode.QUICK -> QUICK
            LudoGameMode.SURVIVE -> SURVIVE
            LudoGameMode.CLASSIC, null -> CLASSIC
        }

        fun getTabByLudoGameMode(mode: LudoGameMode?): GameRuleTab = fromMode(mode)
    }
}
