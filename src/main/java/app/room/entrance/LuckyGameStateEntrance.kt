/*
 * Lucky game state entrance holding a mutable LuckyGameType; its tag is always
 * GameStateEntranceType.LUCKY_GAME.
 */
package app.room.entrance

import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.room.game.data.GameStateEntranceType

data class LuckyGameStateEntrance(
    var luckyGameType: LuckyGameType
): GameStateEntrance(GameStateEntranceType.LUCKY_GAME)
