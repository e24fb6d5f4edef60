package app.room.listener3

import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import room.listener.LuckyGameListener as LuckyGameChangeListener

/**
 * Lucky game state for the room. L bounds the listener type this accepts.
 */
interface LuckyGameListener<L : LuckyGameChangeListener> : RoomEventListener<L> {

    /**
     * The game played in the room, null when none.
     */
    val luckyGameInfo: LuckyGameInfo?

    /**
     * The last round's result, null when none.
     */
    val lotteryResult: RoomLotteryResultInfo?

    /**
     * The type of the game the current user bet in when it ended; given once, then null.
     */
    fun getLuckyGameType(): LuckyGameType?

    /** Opens a test game at url. */
    fun mockOpenGame(url: String)

    /**
     * Both the game info and the seat snapshot may be null.
     */
    fun updateLuckyGame(gameInfo: LuckyGameInfo?, micInfo: MicSeatsInfo?)

}
