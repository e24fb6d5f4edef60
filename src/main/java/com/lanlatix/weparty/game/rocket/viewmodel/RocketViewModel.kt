/*
 * Keeps one room's rocket state for the UI. openRocket fetches the room's level, experience and
 * coin thresholds for each level. It then publishes the level with a progress percent, the round
 * info with a countdown, and the entry info through LiveData. From construction until onCleared
 * the view model listens to rocketManager and refreshes these values as upgrade, rank, reward and
 * coin notifications arrive. The level, currentExp and levelConfigs state feeds
 * calcProgressPercent, so percentages stay 0 until openRocket has loaded levelConfigs.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.rocket.manager.rocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2
import kotlinx.coroutines.launch
import app.rocket.AddRoomRocketCoinsNotify
import app.rocket.RankItem
import app.rocket.RocketKingRes
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketRoundInfo
import app.rocket.RocketUpgradeNotify
import app.rocket.data2.RocketLevelInfo
import rocket.ui.RocketListener
import rocket.viewmodel.RocketViewModel2
import rocket.viewmodel.RocketEntryInfo

class RocketViewModel : BaseViewModel(),
    RocketViewModel2, RocketListener {

    /**
     * Stays 0 until openRocket sets it; the room checks in the listener callbacks compare
     * notifications against it.
     */
    var roomId: Long = 0
    /**
     * Total coins so far, measured against the cumulative coin thresholds in levelConfigs rather
     * than reset at each level.
     */
    private var currentExp: Long = 0

    override fun getRocketState(): PendingLiveData<RocketUpgradeNotify> {
        return rocketDataLiveData
    }

    override fun getRocketLevelChanges(): LiveData<Pair<RocketLevel, Int>> {
        return levelLiveData
    }

    private var level: RocketLevel = RocketLevel.LEVE1
    /**
     * Keyed by level number and replaced as a whole by openRocket, so calcProgressPercent never
     * reads a half-filled map.
     */
    private var levelConfigs: MutableMap<Int, RocketLevelInfo> = HashMap()

    private val levelLiveData: LiveData<Pair<RocketLevel, Int>> = MutableLiveData()
    private val effectLiveData: LiveData<RocketEntryInfo> = MutableLiveData()
    private val infoLiveData: LiveData<RocketRoundInfo> = MutableLiveData()
    private val rocketDataLiveData: PendingLiveData<RocketUpgradeNotify> = MutablePendingLiveData()
    private val notifyLiveData: PendingLiveData<RocketRewardIssueNotify> = MutablePendingLiveData()

    /**
     * Registration here pairs with removeListener in onCleared.
     */
    init {
        rocketManager.addListener(this)
    }

    override fun getEntryInfo(): LiveData<RocketEntryInfo> {
        return effectLiveData
    }

    override fun getRocketEvents(): LiveData<RocketRoundInfo> {
        return infoLiveData
    }

    override fun openRocket(roomId: Long) {
        this.roomId = roomId
        viewModelScope().launch {
            when (val result = rocketManager.fetchUserRewardDetail(roomId, null, false)) {
                is Result2.Success -> {
                    val info = result.data
                    // The server level goes through the clamped lookup here, while
                    // onRocketInfoUpdated uses fromLevel on the notified level plus one.
                    level = RocketLevel.fromLevelClamped(info.currLevel)
                    currentExp = info.currValue
                    val configs = HashMap<Int, RocketLevelInfo>()
                    info.levelInfo.forEach { infos ->
                        configs[infos.level] = infos
                    }
                    // The map must be in place before the percent below is computed, since
                    // calcProgressPercent reads it.
                    levelConfigs = configs
                    val percent = calcProgressPercent()
                    emit(getRocketLevelChanges(), Pair(level, percent), false)
                    //当前可切换轮次
                    val countDown = if (info.ableSwitchRoundReward) {
                        info.nextRoundStartSec
                    } else {
                        //到最大轮次时的倒计时
                        val max = RocketLevel.reachesMaxLevel(info.currLevel)
                        // At the top level with full progress, the countdown runs to the latest
                        // expiry among the room's limited-time gifts. For example, an expiry
                        // 10,500 ms ahead gives (10500 + 2000) / 1000 = 12 seconds; with no gifts
                        // or only expired ones it is 0.
                        if (max && percent >= 100) {
                            val maxGift =
                                GiftModule.getRoomLimitTimeGifts(roomId)?.maxByOrNull { gift -> gift.expireTime }?.expireTime
                                    ?: 0
                            val diff = maxGift - System.currentTimeMillis()
                            ((if (diff > 0) diff + 2000 else 0) / 1000).toInt()
                        } else {
                            0
                        }
                    }
                    emit(
                        getRocketEvents(),
                        RocketRoundInfo(
                            info.currRoundNum,
                            info.totalRoundNum,
                            countDown,
                            info.showRoundNum,
                            info.ableSwitchRoundReward
                        )
                    )
                    emit(getEntryInfo(), RocketEntryInfo(info.isShow, level.level, percent))
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    override fun onRocketInfoUpdated(data: RocketUpgradeNotify) {
        if (data.roomId == roomId) {
            // Only the level changes here; the percent is recomputed against the unchanged
            // currentExp.
            level = RocketLevel.fromLevel(data.level+1)
            emit(getRocketLevelChanges(), Pair(level, calcProgressPercent()), false)
        }
        // This emission is decided by RoomModule.isMicOpen on the notified level alone, not by the
        // roomId check above.
        if (RoomModule.isMicOpen(data.level)) {
            emit(getRocketState(), data, false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        rocketManager.removeListener(this)
    }

    override fun getRocketAnimationUrl(level: RocketLevel): LiveData<Result2<String>> {
        // Each call returns a fresh SingleLiveData, filled once the coroutine gets the manager's
        // result.
        val data = SingleLiveData<Result2<String>>()
        viewModelScope().launch {
            rocketManager.getLevelTitle(level).apply {
                emit(data, this)
            }
        }
        return data
    }

    override fun onRocketRankUpdated(data: RocketUpgradeNotify) {
        if (data.roomId != roomId) return
        // Rank updates are dropped until openRocket has published round info, because
        // totalRoundNum is carried over from it.
        val info = getRocketEvents().value ?: return
        // Launchability comes from the previously published round info, not from the notification.
        // The gift countdown uses the same rounding as openRocket.
        val countDown = if (isLaunchable()) {
            data.nextRoundStartSec
        } else {
            val maxGift = data.activityGiftInfos?.maxByOrNull { it.expireTime }?.expireTime ?: 0
            val diff = maxGift - System.currentTimeMillis()
            ((if (diff > 0) diff + 2000 else 0) / 1000).toInt()
        }
        emit(
            getRocketEvents(),
            RocketRoundInfo(data.roundNum, info.totalRoundNum, countDown, ableSwitchRound = isLaunchable())
        )
    }

    fun getLaunchPadEffectPath(): LiveData<Result2<String>> {
        val data = SingleLiveData<Result2<String>>()
        viewModelScope().launch {
            rocketManager.getRocketTitle().apply {
                emit(data, this)
            }
        }
        return data
    }

    override fun getRocketPropsState(): PendingLiveData<RocketRewardIssueNotify> {
        return notifyLiveData
    }

    /**
     * Returns 0 before any round info has been published.
     */
    fun getRocketCount(): Int {
        return getRocketEvents().value?.currRoundNum ?: 0
    }

    fun isLaunchable(): Boolean {
        return getRocketEvents().value?.ableSwitchRound ?: false
    }

    private val kingListLiveData: PendingLiveData<List<RankItem>> = MutablePendingLiveData()
    private val kingLiveData: PendingLiveData<RankItem> = MutablePendingLiveData()
    fun getRocketKingList(): LiveData<Result2<RocketKingRes>> {
        val data = SingleLiveData<Result2<RocketKingRes>>()
        viewModelScope().launch {
            // On success the rankings go to the two pending LiveData; only results that are not a
            // success reach the returned data.
            when (val result = rocketManager.fetchRewardTitle()) {
                is Result2.Success -> {
                    emit(kingListLiveData(), result.data.boardRankInfos)
                    emit(kingLiveData(), result.data.userRankInfo)
                    Result2.Success(result.data)
                }
                else -> emit(data, result)
            }
        }
        return data
    }

    fun kingListLiveData(): PendingLiveData<List<RankItem>> = kingListLiveData
    fun kingLiveData(): PendingLiveData<RankItem> = kingLiveData
    /**
     * Reads totalRoundNum from the last published round info, or 0 before openRocket succeeds.
     */
    fun getKingCount(): Int {
        return getRocketEvents().value?.totalRoundNum ?: 0
    }
    /**
     * Reward notices are forwarded without any room check.
     */
    override fun onRocketRewardUpdated(notify: RocketRewardIssueNotify) {
        emit(getRocketPropsState(), notify, false)
    }

    override fun onRocketTopUserUpdated(notify: AddRoomRocketCoinsNotify) {
        // A coin update for this room moves currentExp and republishes the percent at the current
        // level.
        if (roomId != notify.roomId) return
        currentExp = notify.currValue
        emit(getRocketLevelChanges(), Pair(level, calcProgressPercent()), false)
    }

    /**
     * Progress within the current level is (currentExp − previous level's coins) × 100 / (this
     * level's coins − previous level's coins). For example, with level 3 at 5000 coins, level 2 at
     * 2000 and currentExp 3500: 1500 × 100 / 3000 = 50. A missing config for this level gives 0,
     * and a missing previous config counts as 0 coins.
     */
    private fun calcProgressPercent(): Int {
        val targetExp = levelConfigs[level.level]?.coins ?: return 0
        val lastExp = levelConfigs[level.level - 1]?.coins ?: 0
        val c = targetExp - lastExp
        // Equal thresholds would divide by zero, so they report 0.
        if (c == 0L) return 0
        // Experience below the previous threshold counts as 0. Integer division truncates, so 2999
        // / 3000 of the span shows as 99.
        val currentExpInfo = (if (currentExp >= lastExp) currentExp - lastExp else 0) * 100 / c
        // Experience past this level's threshold is capped at 100.
        return if (currentExpInfo <= 100) currentExpInfo.toInt() else 100
    }
}
