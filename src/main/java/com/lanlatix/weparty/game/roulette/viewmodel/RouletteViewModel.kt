/*
 * Connects the roulette manager to the screen. The view model registers itself as a
 * RouletteListener when it is created, passes each pushed roulette notification into one of its
 * LiveData fields, and unregisters in onCleared. It also handles requests from the screen: placing
 * a bet after a local coin balance check, and loading game status. For a round in progress,
 * loading status is followed by a second request for the current weed-out player and a cut to the
 * remaining time. Manager failures are passed through mapRouletteError before being wrapped in
 * Result2.Failure.
 */
package com.lanlatix.weparty.game.roulette.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.weparty.game.roulette.manager.getRouletteManager
import com.lanlatix.weparty.module.game.data.mapRouletteError
import com.lanlatix.weparty.module.game.data.RouletteBetNotify
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteGameInfo
import com.lanlatix.weparty.module.game.data.RoulettePlayerInfo
import com.lanlatix.weparty.module.game.data.RouletteRefundNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWeedOutResultNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.launch
import app.common.data.Result2
import game.livedata.RouletteEventSource
import app.game.roulette.RouletteListener

/**
 * Holds one LiveData per kind of roulette notification; the private ones are reached only through
 * the RouletteEventSource getters below, while the public ones are read directly.
 */
class RouletteViewModel : BaseViewModel(), RouletteEventSource, RouletteListener {
    // 游戏信息
    val gameInfoLiveData: LiveData<Result2<RouletteGameInfo>> = MutableLiveData()
    // 押注结果通知
    private val betNotifyLiveData: LiveData<RouletteBetNotify> = MutableLiveData()
    // 中奖结果通知
    private val winnerResultLiveData: LiveData<RouletteWinnerResultNotify> = MutableLiveData()
    // 轮盘退款通知
    private val stateNotifyLiveData: LiveData<RouletteRefundNotify> = MutableLiveData()
    // 轮盘淘汰结果通知
    val roundResultLiveData: LiveData<RouletteWeedOutResultNotify> = MutableLiveData()
    // 轮盘房主返点通知
    private val rebateLiveData: LiveData<RouletteRoomOwnerRebateNotify> = MutableLiveData()
    // 轮盘房间解散通知
    val cancelLiveData: LiveData<RouletteCancelNotify> = MutableLiveData()

    /**
     * Registers once per instance and is paired with removal in onCleared, so callbacks arrive
     * only between construction and clearing.
     */
    init {
        getRouletteManager().addListener(this)
    }

    /**
     * Each getter returns the same field instance on every call, so all observers of one
     * notification type share one stream.
     */
    override fun rouletteSpinResults(): LiveData<RouletteBetNotify> {
        return betNotifyLiveData
    }

    override fun rouletteWinnerResults(): LiveData<RouletteWinnerResultNotify> {
        return winnerResultLiveData
    }

    override fun rouletteStateChanges(): LiveData<RouletteRefundNotify> {
        return stateNotifyLiveData
    }

    override fun rouletteOwnerRebates(): LiveData<RouletteRoomOwnerRebateNotify> {
        return rebateLiveData
    }

    /**
     * The weed-out result notification is routed into roundResultLiveData; every listener callback
     * here passes false as the third argument.
     */
    override fun onRouletteStart(notify: RouletteWeedOutResultNotify) {
        emit(roundResultLiveData, notify, false)
    }

    override fun onRouletteSpin(notify: RouletteBetNotify) {
        emit(betNotifyLiveData, notify, false)
    }

    /**
     * The refund notification is routed into stateNotifyLiveData, which rouletteStateChanges
     * exposes.
     */
    override fun onRouletteResult(notify: RouletteRefundNotify) {
        emit(stateNotifyLiveData, notify, false)
    }

    override fun onRouletteWinner(notify: RouletteWinnerResultNotify) {
        emit(winnerResultLiveData, notify, false)
    }

    override fun onRouletteRebate(notify: RouletteRoomOwnerRebateNotify) {
        emit(rebateLiveData, notify, false)
    }

    override fun onRouletteCancel(notify: RouletteCancelNotify) {
        emit(cancelLiveData, notify, false)
    }

    /**
     * Undoes the registration made in init so the manager stops calling back into a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        getRouletteManager().removeListener(this)
    }

    /**
     * Returns a new SingleLiveData per call, carrying Success(true) when the bet is accepted, or a
     * Failure holding either CurrencyNotSufficientError or the error from mapRouletteError.
     */
    fun betting(betAmount: Int, roomId: Long): LiveData<Result2<Boolean>> {
        val liveData = SingleLiveData<Result2<Boolean>>()
        val balance = WalletModule.getBalance(Currency.Coin)
        // The coin balance is checked locally before any request: a balance of 50 with betAmount
        // 100 fails here and placeBet is never called, while an equal balance passes.
        if (balance < betAmount) {
            val error = CurrencyNotSufficientError()
            emit2(liveData, Result2.Failure(error))
            return liveData
        }
        // The bet runs in a coroutine, so the LiveData is returned before the result exists and
        // callers must observe it.
        getOrCreateScope().launch {
            when (val betResult = getRouletteManager().placeBet(betAmount, roomId)) {
                is Result2.Success -> {
                    emit2(liveData, Result2.Success(true))
                }
                is Result2.Failure -> {
                    val error = mapRouletteError(betResult.error)
                    emit2(liveData, Result2.Failure(error))
                }
            }
        }
        return liveData
    }

    /**
     * Writes into the shared gameInfoLiveData instead of returning a new LiveData;
     * getRouletteGameInfo follows the same steps but delivers to a per-call SingleLiveData.
     */
    fun fetchRouletteGameInfo(roomId: Long) {
        getOrCreateScope().launch {
            when (val statusResult = getRouletteManager().fetchRouletteStatus(roomId)) {
                is Result2.Success -> {
                    // A successful response with a null payload is reported as
                    // NetworkResultNullError instead of success.
                    val serverData = statusResult.data.data
                    if (serverData == null) {
                        emit2(gameInfoLiveData, Result2.Failure(NetworkResultNullError()))
                        return@launch
                    }
                    // A game not in progress is delivered as is, with no second request.
                    if (!serverData.inProgress) {
                        emit2(gameInfoLiveData, Result2.Success(serverData))
                        return@launch
                    }
                    // 查询当前淘汰对象
                    val beginFetchTime = SystemClock.elapsedRealtime()
                    // The time spent on this request is measured with elapsedRealtime, which is
                    // monotonic, so the countdown can be shortened by the time spent waiting.
                    val infoResult = getRouletteManager().fetchRouletteInfo(roomId)
                    val diffTime = SystemClock.elapsedRealtime() - beginFetchTime
                    // If the info request fails, neither curWeedOutPlayer nor leftTime is changed,
                    // and the status is still emitted as success.
                    if (infoResult is Result2.Success) {
                        serverData.curWeedOutPlayer = infoResult.data.data
                        // The delay in milliseconds is rounded to whole seconds with rint, which
                        // rounds halves to even, then subtracted and floored at zero: leftTime 10
                        // with 1600 ms gives 10 - 2 = 8, and leftTime 1 with 3000 ms gives -2,
                        // stored as 0.
                        val roundRealLeftTime = serverData.leftTime - Math.rint(diffTime.toDouble() / 1000).toInt()
                        serverData.leftTime = roundRealLeftTime.coerceAtLeast(0)
                    }
                    emit2(gameInfoLiveData, Result2.Success(serverData))
                }
                is Result2.Failure -> {
                    val error = mapRouletteError(statusResult.error)
                    emit2(gameInfoLiveData, Result2.Failure(error))
                }
            }
        }
    }

    /**
     * Same flow as fetchRouletteGameInfo, but each call gets its own SingleLiveData, so its result
     * does not reach observers of gameInfoLiveData.
     */
    fun getRouletteGameInfo(roomId: Long): LiveData<Result2<RouletteGameInfo>> {
        val liveData = SingleLiveData<Result2<RouletteGameInfo>>()
        getOrCreateScope().launch {
            when (val statusResult = getRouletteManager().fetchRouletteStatus(roomId)) {
                is Result2.Success -> {
                    val serverData = statusResult.data.data
                    if (serverData == null) {
                        emit2(liveData, Result2.Failure(NetworkResultNullError()))
                        return@launch
                    }
                    if (!serverData.inProgress) {
                        emit2(liveData, Result2.Success(serverData))
                        return@launch
                    }
                    // 查询当前淘汰对象
                    val beginFetchTime = SystemClock.elapsedRealtime()
                    val infoResult = getRouletteManager().fetchRouletteInfo(roomId)
                    val diffTime = SystemClock.elapsedRealtime() - beginFetchTime
                    if (infoResult is Result2.Success) {
                        serverData.curWeedOutPlayer = infoResult.data.data
                        val roundRealLeftTime = serverData.leftTime - Math.rint(diffTime.toDouble() / 1000).toInt()
                        serverData.leftTime = roundRealLeftTime.coerceAtLeast(0)
                    }
                    emit2(liveData, Result2.Success(serverData))
                }
                is Result2.Failure -> {
                    val error = mapRouletteError(statusResult.error)
                    emit2(liveData, Result2.Failure(error))
                }
            }
        }
        return liveData
    }

    /**
     * Fetches only the current weed-out player, without the status request or the time correction
     * used above.
     */
    fun getRouletteRoundResult(roomId: Long): LiveData<Result2<RoulettePlayerInfo>> {
        val liveData = SingleLiveData<Result2<RoulettePlayerInfo>>()
        getOrCreateScope().launch {
            when (val roundResult = getRouletteManager().fetchRouletteInfo(roomId)) {
                is Result2.Success -> {
                    val player = roundResult.data.data
                    // A null player in a successful response becomes NetworkResultNullError, so
                    // Success always carries a non-null player.
                    if (player == null) {
                        emit2(liveData, Result2.Failure(NetworkResultNullError()))
                    } else {
                        emit2(liveData, Result2.Success(player))
                    }
                }
                is Result2.Failure -> {
                    val error = mapRouletteError(roundResult.error)
                    emit2(liveData, Result2.Failure(error))
                }
            }
        }
        return liveData
    }
}
