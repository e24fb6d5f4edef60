/*
 * Gives the bet choices for a game type and mode. A classic match offers 500, 1000 and 10000.
 */
package uno.config

import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType

fun getBetAmounts(gameType: UnoGameType, gameMode: UnoGameMode): List<Int> {
    return when (gameType) {
        UnoGameType.MATCH -> when (gameMode) {
            UnoGameMode.CLASSIC -> listOf(500, 1000, 10000)
        }
    }
}
