/*
 * Sealed base that pins each game-state entrance to one fixed GameStateEntranceType tag.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.GameStateEntranceType

sealed class GameStateEntrance(val type: GameStateEntranceType)
