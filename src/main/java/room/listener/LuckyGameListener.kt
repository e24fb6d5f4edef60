/*
 * Callbacks for the lucky game. Implementers must provide reset, bet data, record, result, game
 * update and lottery result. Game info and notify have empty defaults.
 */
package room.listener

import app.room.notify.LuckyGameBetUserList
import app.room.notify.LuckyGameSelectedNotify
import app.room.notify.RoomDashboardInfo
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import app.room.core.RoomListener

/**
 * 幸运游戏
 */
interface LuckyGameListener : RoomListener {
    fun onLuckyReset()

    fun onLuckyDataChanged(luckyData: LuckyGameBetUserList)

    fun onLuckyGameInfo(gameInfo: LuckyGameInfo) {}

    fun onLuckyRecordChanged(record: RoomDashboardInfo)

    /**
     * The notification arrives as a plain string rather than a typed object.
     */
    fun onLuckyNotify(notify: String) {}

    fun onLuckyResult(result: LuckyGameSelectedNotify)
    fun onLuckyGameUpdated(gameInfo: LuckyGameInfo)
    fun onLotteryResult(result: RoomLotteryResultInfo)
}
