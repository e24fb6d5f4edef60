package app.room.listener3

import app.common.data.Result2
import app.room.notify.UserMicStatus
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import room.listener.GameListener

/**
 * The multiplayer game of the joined room and its players' seats.
 */
interface RoomGameListener<L : GameListener> : RoomEventListener<L> {

    val currentGameInfo: RoomGameInfo?

    /** The occupied seats of valid indexes, by index. */
    val gameMicSeats: Map<Int, JaldeVikInfo>

    /**
     * @param uid whether the user on a seat plays the game
     */
    fun isGameRunning(uid: Long): Boolean

    /**
     * Either the game info or the seat snapshot may be null.
     */
    fun updateGameInfo(gameInfo: RoomGameInfo?, micSeatsInfo: MicSeatsInfo?)

    fun getRoomGameInfo(): RoomGameInfo?

    /** Each seat's player and mic status. */
    fun getListOfPlayers(): List<UserMicStatus>

    /** The current user leaves the room's game. */
    suspend fun exitRoomGame(game: Game): Result2<Any>

}
