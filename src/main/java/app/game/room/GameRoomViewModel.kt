/*
 * Bridges the room's lucky-game controller to the UI by republishing each listener callback on a
 * LiveData field: game type and info, bet users, dashboard records, notices, results and round
 * start/stop signals. It registers with the controller on construction and unregisters in
 * onCleared. Round animation signals and the current lottery result are not pushed by the
 * controller; they are set when the UI calls the matching methods.
 */
package app.game.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger3
import app.room.notify.LuckyGameBetUserList
import app.room.notify.LuckyGameSelectedNotify
import app.room.notify.RoomDashboardInfo
import androidx.lifecycle.LiveData as AbsLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import com.lanlatix.weparty.room.sdk.service.roomService
import room.listener.LuckyGameListener

class GameRoomViewModel : BaseViewModel() , LuckyGameListener{
    /**
     * The fields are exposed read-only, and writes go through setLiveValue.
     */
    val luckyGameType: LiveData<LuckyGameType?> = MutableLiveData()
    val luckyGameInfo: AbsLiveData<LuckyGameInfo?> = PendingLiveData()
    val gameNotify: AbsLiveData<LuckyGameSelectedNotify> = PendingLiveData()
    val dashboard = PendingLiveData<RoomDashboardInfo>()
    /**
     * Receives every result the controller pushes, unlike currentLotteryResult, which is filled
     * only on request and filtered by round.
     */
    val roundResult = PendingLiveData<RoomLotteryResultInfo?>()
/**
 * 当前局抽奖结果（轮次与 loadLotteryResult 传入的 roundNum 对齐）
 */
val currentLotteryResult: AbsLiveData<RoomLotteryResultInfo?> = PendingLiveData()
val notifyText: AbsLiveData<String?> = PendingLiveData()
val betUserList: AbsLiveData<LuckyGameBetUserList?> = PendingLiveData()
val stopRound: AbsLiveData<Int?> = PendingLiveData()
val startRound: AbsLiveData<Int?> = PendingLiveData()

init {
    // Paired with removeListener in onCleared.
    roomService.luckyGameController.addListener(this)
}

override fun onLuckyReset() {
    // A reset sets both type and info to null, so observers see no active game.
    setLiveValue(luckyGameType, null)
    setLiveValue(luckyGameInfo, null)
}

override fun onLuckyDataChanged(luckyGameBetUserList: LuckyGameBetUserList) {
    setLiveValue(betUserList, luckyGameBetUserList)
}

override fun onLuckyGameInfo(gameInfo: LuckyGameInfo) {
    super.onLuckyGameInfo(gameInfo)
    // The type is derived from the raw luckyGameType value and published together with the info.
    val type = LuckyGameType.fromValue(gameInfo.luckyGameType)
    setLiveValue(luckyGameType, type)
    setLiveValue(luckyGameInfo, gameInfo)
}

override fun onCleared() {
    super.onCleared()
    roomService.luckyGameController.removeListener(this)
}

override fun onLuckyRecordChanged(dashboard: RoomDashboardInfo) {
    setLiveValue(this.dashboard, dashboard)
}

fun getCurrentGameInfo(): LuckyGameInfo? =
    roomService.luckyGameController.luckyGameInfo

/**
 * 读取当前抽奖结果，轮次与 roundNum 一致时写入 [currentLotteryResult]，否则写入 null。
 */
fun loadLotteryResult(roundNum: Int) {
    val result = roomService.luckyGameController.lotteryResult
    // For example, if the controller holds a result for round 5, loadLotteryResult(5) publishes
    // it, while loadLotteryResult(6) publishes null, as it does when no result is held.
    setLiveValue(currentLotteryResult, if (result != null && result.roundNum == roundNum) result else null)
}

/**
 * 开始下注动画
 * @param roundNum 开始下注动画的轮次号
 */
fun startBetAnimations(roundNum: Int) {
    Logger3.i("GameRoomViewModel", "startBetAnimations: round=$roundNum")
    // The round number itself is the signal for observers.
    setLiveValue(startRound, roundNum)
}

/**
 * 停止下注动画
 * @param roundNum 停止下注动画的轮次号
 */
fun stopBetAnimations(roundNum: Int) {
    Logger3.i("GameRoomViewModel", "stopBetAnimations: round=$roundNum")
    setLiveValue(stopRound, roundNum)
}

override fun onLuckyNotify(notify: String) {
    super.onLuckyNotify(notify)
    setLiveValue(this.notifyText, notify)
}

override fun onLuckyResult(notify: LuckyGameSelectedNotify) {
    setLiveValue(gameNotify, notify)
}

override fun onLuckyGameUpdated(gameInfo: LuckyGameInfo) {
    // Makes the same updates as onLuckyGameInfo, without calling the listener's default
    // implementation.
    val type = LuckyGameType.fromValue(gameInfo.luckyGameType)
    setLiveValue(luckyGameType, type)
    setLiveValue(luckyGameInfo, gameInfo)
}

override fun onLotteryResult(result: RoomLotteryResultInfo) {
    setLiveValue(this.roundResult, result)
}

companion object {
    
}
}
