/*
 * A view model for one rocket round page in a room. It loads round data from rocketManager, splits
 * reward tiers and limited gifts by level, and publishes the selected level, progress percent, top
 * users, rank and rewards through LiveData. It registers as a rocketManager listener when
 * constructed and removes itself in onCleared, so upgrade and coin pushes update the same state.
 * getRocketInfo must run first, because it sets roomId, round, rocketInfo and levelInfos, which
 * the progress math and the push filters read. updateLevel is the one path that switches level and
 * re-emits progress, top users, rewards and gifts for it.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.rocket.AddRoomRocketCoinsNotify
import app.rocket.RankItem
import app.rocket.RocketRankUserInfo
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketUpgradeNotify
import app.rocket.data2.RocketInfo
import app.rocket.data2.RocketLevelInfo
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.rocket.manager.rocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import kotlinx.coroutines.launch
import rocket.ui.RocketListener

class RocketRoundPagerViewModel : BaseViewModel(), RocketListener {
    var roomId = 0L
    var round = 0
    var rocketInfo: RocketInfo? = null
        private set

    // 当前火箭等级
    var level = RocketLevel.LEVE1
        private set
    /**
     * Level data keyed by level number, replaced on each successful fetch; getProgressPercent
     * reads the current and previous entries.
     */
    private var levelInfos: Map<Int, RocketLevelInfo> = hashMapOf()

    var roundLiveData: LiveData<Int> = MutableLiveData()
        private set
    val levelAndProgressLiveData: LiveData<Pair<RocketLevel, Int>> = MutableLiveData()
    val rewardDetailsLiveData: LiveData<Map<Int, List<RewardDetailData>>> = MutableLiveData()
    val giftsLiveData: LiveData<List<RoomLimitTimeGiftData>> = MutableLiveData()
    val topUsersLiveData: LiveData<Map<Int, RocketRankUserInfo?>> = MutableLiveData()
    val rocketEventLiveData: PendingLiveData<RocketRewardIssueNotify> = com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData()
    val rankLiveData: PendingLiveData<List<RankItem>> = com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData()

    /**
     * Per-level caches, rebuilt on each successful fetch, so updateLevel can switch levels without
     * refetching.
     */
    private val rewardDetailsByLevel = hashMapOf<Int, Map<Int, List<RewardDetailData>>>()
    private val giftsByLevel = hashMapOf<Int, List<RoomLimitTimeGiftData>>()

    init {
        rocketManager.addListener(this)
    }

    override fun onRocketInfoUpdated(data: RocketUpgradeNotify) {
        // Only pushes for this page's room and round apply. The page shows one level above the
        // notified one, capped at LEVE5: a push with level 2 shows level 3, and level 5 stays
        // LEVE5.
        if (roomId == data.roomId && round == data.roundNum) {
            val nextLevel = data.level + 1
            val targetLevel = if (nextLevel <= RocketLevel.LEVE5.level) {
                RocketLevel.fromLevel(nextLevel)
            } else {
                RocketLevel.LEVE5
            }
            updateLevel(targetLevel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        rocketManager.removeListener(this)
    }

    override fun onRocketRankUpdated(data: RocketUpgradeNotify) {

    }


    // 0 - 100
    fun getProgressPercent(): Int {
        // Rounds before the rocket's current round count as full, and later rounds as empty.
        if (round < getRocketRound()) {
            return 100
        }

        if (round > getRocketRound()) {
            return 0
        }

        val info = levelInfos[level.level] ?: return 0

        val curLevelCoins = info.coins
        // Level coins are cumulative thresholds, so the current rocket's span is its threshold
        // minus the previous one (0 below the first level). For example, with a previous threshold
        // of 1000, a current one of 3000 and a value of 2500, the result is (2500-1000)*100/2000 =
        // 75.
        val preLevelCoins = levelInfos[level.level -1]?.coins ?: 0L

        val oneRocketCoins = curLevelCoins - preLevelCoins
        // A span of zero or less counts as complete, which also avoids dividing by zero.
        if (oneRocketCoins <= 0) {
            return 100
        }

        val current = getRocketProgress()
        // 当前火箭没有开始加载充值值
        if (current <= preLevelCoins) {
            return 0
        }

        val percent = (current - preLevelCoins) * 100 / oneRocketCoins
        // A value past the current threshold is capped at 100.
        return if (percent <= 100) percent.toInt() else 100
    }

    fun refreshLevel() {
        val info = rocketInfo ?: return
        // A future round shows LEVE1. A past round shows the highest level in levelInfo, or the
        // max RocketLevel if that list is empty. The current round shows the rocket's current
        // level, clamped.
        val targetLevel = when {
            getRocketRound() < round -> RocketLevel.LEVE1
            getRocketRound() > round -> RocketLevel.fromLevel(
                info.levelInfo.maxOfOrNull { it.level } ?: RocketLevel.getMaxLevel().level
            )
            else -> RocketLevel.fromLevelClamped(getRocketLevel())
        }
        updateLevel(targetLevel)
    }

    fun getLaunchPadRocketEffectPath(level: RocketLevel): LiveData<Result2<String>> {
        val result = SingleLiveData<Result2<String>>()
        // The result arrives later through a new SingleLiveData made for each call.
        viewModelScope().launch {
            val info = rocketManager.getLevelDescription(level)
            result.emit(info)
        }
        return result
    }

    fun getRocketInfo(roomId: Long, round: Int) {
        this.roomId = roomId
        this.round = round
        viewModelScope().launch {
            val result = rocketManager.fetchUserRewardDetail(roomId, round, true)
            when (result) {
                is Result2.Success -> {
                    val info = result.data
                    rocketInfo = info
                    levelInfos = info.levelInfo.associateBy { it.level }.toMutableMap()

                    val leve = info.levelInfo.maxOfOrNull { it.level }
                    // This emits the highest level number in the data, capped at the max
                    // RocketLevel; nothing is emitted when levelInfo is empty.
                    leve?.let { roundLiveData.emit(leve.coerceAtMost(RocketLevel.getMaxLevel().level)) }
                    rankLiveData.emit(info.weekRankInfo)

                    // The caches are cleared first, so levels missing from the new data keep no
                    // stale entries.
                    rewardDetailsByLevel.clear()
                    giftsByLevel.clear()
                    info.rewardInfo.forEach { rewardItem ->
                        val temp = hashMapOf<Int, List<RewardDetailData>>()
                        rewardItem.rankInfo.forEach {
                            // A duplicate rank within a level keeps the last reward list.
                            temp[it.rank] = it.rewards
                        }
                        rewardDetailsByLevel[rewardItem.level] = temp
                        val giftsData = ArrayList<RoomLimitTimeGiftData>()
                        giftsData.addAll(rewardItem.limitGifts ?: emptyList())
                        giftsByLevel[rewardItem.level] = giftsData
                    }
                    val currentLevel = info.currLevel
                    // Rewards and gifts for currLevel go out first; refreshLevel then emits them
                    // again for the level it selects.
                    rewardDetailsLiveData.emit(rewardDetailsByLevel[currentLevel] ?: hashMapOf())
                    giftsLiveData.emit(giftsByLevel[currentLevel] ?: emptyList())
                    refreshLevel()
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    fun getRocketTopUser(roundNum: Int, level: RocketLevel) {
        viewModelScope().launch {
            val result = rocketManager.getRewardUserList(roundNum, level)
            when (result) {
                is Result2.Success -> {
                    val list = result.data

                    // Users are keyed by rank, and a duplicate rank keeps the last user in the
                    // list.
                    val temp = hashMapOf<Int, RocketRankUserInfo?>()
                    list.forEach {
                        temp[it.rank] = it
                    }

                    topUsersLiveData.emit(temp)
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    /**
     * Before any fetch these return 0, so round comparisons treat round 0 as the current round.
     */
    fun getRocketRound(): Int {
        return rocketInfo?.currRoundNum ?: 0
    }

    fun getRocketLevel(): Int {
        return rocketInfo?.currLevel ?: 0
    }

    fun getRocketProgress(): Long {
        return rocketInfo?.currValue ?: 0
    }

    fun updateLevel(level: RocketLevel) {
        this.level = level
        levelAndProgressLiveData.emit(Pair(level, getProgressPercent()), false)
        getRocketTopUser(round, level)
        // 奖励也需要设置上
        rewardDetailsLiveData.emit(rewardDetailsByLevel[level.level] ?: hashMapOf())
        giftsLiveData.emit(giftsByLevel[level.level] ?: emptyList())
    }

    override fun onRocketRewardUpdated(notify: RocketRewardIssueNotify) {
    }

    override fun onRocketTopUserUpdated(notify: AddRoomRocketCoinsNotify) {
        // When the round allows switching round rewards, a coin push must match both room and
        // round; otherwise a matching room is enough.
        if (rocketInfo?.ableSwitchRoundReward == true) {
            if (roomId != notify.roomId || round != notify.roundNum) {
                return
            }
        } else {
            if (roomId != notify.roomId) {
                return
            }
        }
        // The new coin value is written into the cached info, progress for the shown level is
        // recomputed, and top users are refetched for the pushed round.
        rocketInfo?.currValue = notify.currValue
        levelAndProgressLiveData.emit(Pair(level, getProgressPercent()), false)
        getRocketTopUser(notify.roundNum, level)
    }
}
