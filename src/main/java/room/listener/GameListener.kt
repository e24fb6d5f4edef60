/*
 * Callbacks for multiplayer game state in a room. Implementers must provide the reset, info,
 * info-changed and status-changed methods. Player, mic seat and invite updates have empty
 * defaults.
 */
package room.listener

import app.room.notify.UserMicStatus
import com.lanlatix.weparty.zalvovo.data.GameInviteNotify
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import app.room.core.RoomListener

/**
 * 多人游戏
 */
interface GameListener : RoomListener {

    fun onGameReset()

    /**
     * The game info may be null here, unlike in the two changed callbacks.
     */
    fun onGameInfo(gameInfo: RoomGameInfo?)

    fun onPlayersChanged(changed: List<UserMicStatus>) {}

    fun onGameInfoChanged(gameInfo: RoomGameInfo)

    fun onGameStatusChanged(gameInfo: RoomGameInfo)

    fun onMicSeatsChanged(micPlayer: Map<Int, JaldeVikInfo>) {}

    fun onGameInvite(gameInviteNotify: GameInviteNotify) {}
}
