/*
 * Game-state entrance bundling a Game, its RoomGameInfo and an optional GameHubItemInfo, always
 * tagged COCOS_GAME. Equality and copy cover all three fields, and hub info may be null.
 */
package app.room.entrance

import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameHubItemInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.game.data.GameStateEntranceType

data class ZalvoVoStateEntrance(
    var game: Game,
    var roomGameInfo: RoomGameInfo,
    var gameHubInfo: GameHubItemInfo?
): GameStateEntrance(GameStateEntranceType.COCOS_GAME)
