/*
 * Returns the bet amounts for a ralsatra game type and mode; both whens are expressions, so each
 * new type or mode needs a branch here.
 */
package ralsatra.gamerules

import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType

fun betOptions(gameType: RalsatraGameType, gameMode: RalsatraGameMode) = when (gameType) {
    RalsatraGameType.MATCH -> when (gameMode) {
        RalsatraGameMode.CLASSIC -> listOf(500, 1000)
    }
}
