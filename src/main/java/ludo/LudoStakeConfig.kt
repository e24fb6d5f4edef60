/*
 * Gives the stake tiers offered for a Ludo game type and mode, with fixed lists in ascending
 * order.
 */
package ludo

import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType

/**
 * Ludo押注档位配置
 */
fun getStakeOptions(ludoGameType: LudoGameType, gameMode: LudoGameMode): List<Int> {
    // Each nested when is the return value, so it must cover every constant; for example, TEAM
    // with QUICK gives six tiers, while MATCH with QUICK gives only two.
    return when (ludoGameType) {
        LudoGameType.MATCH -> when (gameMode) {
            LudoGameMode.CLASSIC -> listOf(500, 2000, 10000, 50000, 200000, 1000000)
            LudoGameMode.QUICK -> listOf(500, 2000)
            LudoGameMode.SURVIVE -> listOf(500, 2000)
        }
        LudoGameType.TEAM -> when (gameMode) {
            LudoGameMode.CLASSIC -> listOf(500, 2000, 10000, 50000, 200000, 1000000)
            LudoGameMode.QUICK -> listOf(500, 2000, 10000, 50000, 200000, 1000000)
            LudoGameMode.SURVIVE -> listOf(500, 2000)
        }
    }
}
