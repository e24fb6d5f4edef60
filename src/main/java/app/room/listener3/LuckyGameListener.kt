package app.room.listener3

import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import room.listener.LuckyGameChangeListener

/**
 * Lucky game state for the room. L bounds the listener type this accepts.
 */
interface LuckyGameListener<L : LuckyGameChangeListener> : RoomEventListener<L> {

    /**
     * Both the game info and the previous seat snapshot may be null.
     */
    fun onLuckyGameUpdated(luckyGameInfo: LuckyGameInfo?, lastInfo: MicSeatsInfo?)

    fun onLuckyGameIdChanged(id: String)

    /**
     * The return may be null, so callers must handle that.
     */
    fun getLuckyGameType(): LuckyGameType?

    fun getLuckyGameInfo(): LuckyGameInfo?

    fun getLotteryResult(): RoomLotteryResultInfo?

}
