package app.room.listener3

import app.common.data.Result2
import app.room.notify.UserMicStatus
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import room.listener.GameListener

interface RoomGameListener<L : GameListener> : RoomEventListener<L> {

    /**
     * This takes a room id rather than using the current room.
     */
    fun isGameRunning(roomId: Long): Boolean

    /**
     * Either the game info or the previous seat snapshot may be null.
     */
    fun updateGameInfo(gameInfo: RoomGameInfo?, lastInfo: MicSeatsInfo?)

    fun getRoomGameInfo(): RoomGameInfo?

    fun getCurrentGameInfo(): RoomGameInfo?

    fun getGameMicSeats(): Map<Int?, JaldeVikInfo?>

    /**
     * This is not suspending and returns the list directly.
     */
    fun fetchMyGameList(): List<UserMicStatus>

    suspend fun startGame(game: Game): Result2<Any?>

}
