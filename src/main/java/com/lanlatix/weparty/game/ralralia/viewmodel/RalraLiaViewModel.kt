/*
 * Drives a room's tiered coin game screen. It loads round data from ralraLiaManager, caches level
 * thresholds and rewards per round, and publishes them through LiveData for the view. The instance
 * registers as the manager's listener on creation and unregisters in onCleared, so it receives
 * pushed progress changes and level upgrades while it lives. Round navigation runs loadRound →
 * getRalraLiaRoundInfo → updateTargetLevel → switchLevel, which emits the selected level, its
 * rewards, a progress value and its user ranking. Level upgrades that arrive during a progress
 * animation are held in pendingNotify and replayed when the animation ends.
 */
package com.lanlatix.weparty.game.ralralia.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.game.ralralia.manager.ralraLiaManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import app.ralralia.view.RalraLiaViewModel2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.guide.callback.GuideCallback
import app.guide.event.RalraLiaBetInfo
import app.guide.event.RalraLiaExplosionNotify
import app.guide.event.RalraLiaLevelInfo
import app.guide.event.RalraLiaLevelUpgradeNotify
import app.guide.event.RalraLiaProgressChangedNotify
import app.guide.event.RalraLiaRankUserInfo
import app.guide.event.RalraLiaRoundInfo
import app.common.data.Result2
import viewmodel.ToastHelper

class RalraLiaViewModel : BaseViewModel(), RalraLiaViewModel2, GuideCallback {

    /**
     * Explosion notifications passed to onGuideAction are forwarded unchanged for the view to
     * observe.
     */
    private val levelNotifyData = PendingLiveData<RalraLiaExplosionNotify>()
    override fun observeRalraLia(): PendingLiveData<RalraLiaExplosionNotify> = levelNotifyData
    override fun onGuideAction(notify: RalraLiaExplosionNotify) {
        levelNotifyData.emit2(notify, false)
    }

    /**
     * Holds level-upgrade notifications passed in through onGuideStateChanged.
     */
    private val rewardNotifyData = PendingLiveData<RalraLiaLevelUpgradeNotify>()
    override fun observeLevelUpgrade(): PendingLiveData<RalraLiaLevelUpgradeNotify> = rewardNotifyData
    override fun onGuideStateChanged(notify: RalraLiaLevelUpgradeNotify) {
        rewardNotifyData.emit2(notify, false)
    }

    // 摇钱树展示配置
    private val showConfigData = MutableLiveData<GameShowConfig>()
    override fun observeRoundData(): LiveData<GameShowConfig> = showConfigData
    // 当前展示的轮次数据
    val stateData = MutableLiveData<RalraLiaRoundInfo>()
    // 所有等级信息
    val levelListData = MutableLiveData<List<RalraLiaLevelInfo>>()
    // 金币进度条数据
    private val progressData = MutableLiveData<Pair<Int, Float>>() // Pair<当前等级, 进度>
    /**
     * The Float is a percentage from 0 to 100 produced by calcProgress, paired with the level it
     * describes.
     */
    override fun observeCoinProgress(): LiveData<Pair<Int, Float>> = progressData

    // 当前查看的轮次
    private var currentRound = 1
    // 服务端当前轮次
    private var baseRound = 1
    // 总轮次
    private var maxRound = 1
    // 当前等级
    private var currentLevel = 1
    // 当前选中的等级
    private var selectedLevel = 1
    // 动画期间待处理的升级通知
    private var pendingNotify: RalraLiaLevelUpgradeNotify? = null
    // 对外暴露的轮次数据
    val roundData: PendingLiveData<Int> get() = selectedLevelData
    // 对外暴露的等级信息
    val coinData = levelListData

    /**
     * Percentage for the selected level's bar. It is either set directly or stepped by
     * animateProgress over one second.
     */
    val progressFractionData = MutableLiveData<Float>()
    private var animator: ValueAnimator? = null
    // 轮次结束后自动升轮
    private var autoUpgrade = false
    // 缓存所有轮奖励
    private val rewardMap = hashMapOf<Int, Map<Int, Map<Int, List<RewardDetailData>>>>()
    // 当前轮等级奖励
    val rewardMapData = MutableLiveData<Map<Int, List<RewardDetailData>>>()
    val rewardMapForRoundAndLevel = rewardMapData
    // 累计金币数
    private var totalPoints: Long = 0

    // 投注信息列表
    val topUserListData = MutableLiveData<List<RalraLiaBetInfo>>()
    val topUserListDataObservable = topUserListData

    // 当前选中等级的送礼用户列表
    val roundListData = MutableLiveData<List<RalraLiaRankUserInfo>>()
    val roundListDataObservable = roundListData

    /**
     * Latest level chosen by switchLevel. roundData exposes this same stream.
     */
    private val selectedLevelData = PendingLiveData<Int>()


    init {
        // Registration is undone in onCleared. Until then the manager's callbacks reach this
        // instance.
        ralraLiaManager.addListener(this)
    }

    /**
     * Fetches the room creator's money-tree display config. When the creator uid is null or no
     * such config exists, nothing is emitted.
     */
    override fun resetRound() {
        (RoomModule.getCreatorUid() ?: return).let { roomOwnerUid ->
            getOrCreateScope().launch {
                val showConfig = GameModule.getDecorMapForUser(roomOwnerUid, listOf(DecorType.SHOW_CONFIG_MONEY_TREE), false)[DecorType.SHOW_CONFIG_MONEY_TREE] ?: return@launch
                showConfigData.emit2(showConfig)
            }
        }
    }

    override fun startRound() {
        (RoomModule.getOwnerUid() ?: return).let { roomId ->
            getOrCreateScope().launch {
                // Loads round 1 without refresh and copies only the level, coin total, round and
                // level thresholds into state. levelListData and stateData are not emitted here.
                when (val q = ralraLiaManager.loadTreeInfo(roomId, 1, refresh = false)) {
                    is Result2.Success -> {
                        val info = q.data ?: return@launch
                        if (!info.visible) return@launch
                        // 当前等级
                        currentLevel = info.currLevel
                        // 累计金币数
                        totalPoints = info.currValue
                        // 当前轮
                        baseRound = info.currRoundNum
                        // 缓存所有等级信息
                        levelList = info.levelInfo
                        // 显示金币进度
                        progressData.emit2(currentLevel to calcProgress(baseRound, currentLevel), false)
                        // When a break before the next round is reported, waits that many seconds
                        // plus two and then runs startRound again, so the new round's state
                        // replaces this one. For example, a 10-second break waits 12000 ms.
                        if (info.nextRoundStartSec != null && info.nextRoundStartSec!! > 0) {
                            delay((info.nextRoundStartSec!! + 2) * 1000L)
                            startRound()
                            return@launch
                        }
                    }
                    is Result2.Failure -> {
                        ToastHelper.showFailure(q)
                    }
                }
            }
        }
    }

    /**
     * Cancelling the animator stops its update callbacks from writing to progressFractionData
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        ralraLiaManager.removeListener(this)
        animator?.cancel()
        animator = null
    }

    private var levelList = emptyList<RalraLiaLevelInfo>()

    /**
     * Returns the percentage of coins earned between the previous level's threshold and
     * targetLevel's threshold. For example, with level 1 = 100, level 2 = 300, totalPoints 200 and
     * target 2, the result is (200 − 100) × 100 / 200 = 50. Level 1 uses 0 as its lower bound
     * because no level 0 is listed.
     */
    private fun calcProgress(r: Int, targetLevel: Int): Float {
        // 早于当前轮次 进度条满进度
        if (r < baseRound) return 100f
        // 晚于当前轮次 进度条0进度
        if (r > baseRound) return 0f
        // 所有等级的金币数据
        val levelList =  levelList
        val coins = levelList.firstOrNull { it.level == targetLevel }?.coins ?: 0L
        val preCoins = levelList.firstOrNull { it.level == (targetLevel - 1) }?.coins ?: 0L
        val desc = (coins - preCoins)
        // A gap of zero or less counts as full. This includes a target level missing from the
        // list.
        if (desc <= 0L) return 100f
        if (totalPoints <= preCoins) return 0f
        return ((totalPoints - preCoins) * 100f / desc).let {
            if (it > 100f) 100f else it
        }
    }

    /**
     * Returns an empty map when rewards for currentRound have not been loaded yet.
     */
    private fun getRewardMapForRound(): Map<Int, Map<Int, List<RewardDetailData>>> = rewardMap[currentRound] ?: hashMapOf()

    /**
     * @param roundNum 轮次
     * */
    private fun getRalraLiaRoundInfo(roundNum: Int) {
        (RoomModule.getOwnerUid() ?: return).let { roomId ->
            getOrCreateScope().launch {
                // Unlike startRound, this passes refresh = true and loads the requested round
                // number.
                when (val q = ralraLiaManager.loadTreeInfo(roomId, roundNum, refresh = true)) {
                    is Result2.Success -> {
                        with(q.data ?: return@launch) {
                            // 设定所有等级的金币数据
                            levelList = levelInfo
                            levelListData.emit2(levelList)
                            // currentRound changes only after a successful load, so a failed load
                            // leaves navigation where it was.
                            currentRound = roundNum
                            baseRound = currRoundNum
                            maxRound = totalRoundNum
                            // showRoundNum from the server decides whether
                            // processLevelUpgradeNotify may move on to the next round by itself.
                            autoUpgrade = showRoundNum
                            stateData.emit2(RalraLiaRoundInfo(autoUpgrade, baseRound, maxRound, currentRound))
                            // Flattens the reward list into level → (rank → rewards). With
                            // associate, a duplicate level or rank keeps the last entry.
                            rewardMap[roundNum] = rewardInfo.associate { reward ->
                                reward.level to reward.rankRewardInfo.associate { it.rank to it.rewards }
                            }
                            // 当前等级
                            currentLevel = currLevel
                            // 累计金币数
                            totalPoints = currValue
                            // 显示金币进度
                            progressData.emit2(currentLevel to calcProgress(currentRound, currentLevel), false)

                            topUserListData.emit2(betInfos)
                            // 设定当前轮结果动画
                            updateTargetLevel()
                        }
                    }
                    is Result2.Failure -> {
                        ToastHelper.showFailure(q)
                    }
                }
            }
        }
    }

    /**
     * @param level 轮次等级
     * */
    private fun getRalraLiaTopUser(roundNum: Int, level: Int) {
        // A null owner uid skips the request and leaves the previous ranking in place.
        val roomId = RoomModule.getOwnerUid() ?: return
        getOrCreateScope().launch {
            when (val q = ralraLiaManager.loadUserRecords(roomId, roundNum, level)) {
                is Result2.Success -> {
                    roundListData.emit2(q.data.orEmpty())
                }
                else -> {
                    // Any failure clears the ranking instead of showing a toast, unlike the round
                    // loaders.
                    roundListData.emit2(emptyList())
                }
            }
        }
    }

    fun reloadRound() {
        // Jumps back to the round the server last reported as current.
        loadRound(baseRound)
    }

    fun loadRound(round: Int) {
        getRalraLiaRoundInfo(round)
    }

    fun nextRound() {
        // Navigation stays within 1..maxRound. Since maxRound and currentRound both start at 1,
        // both directions do nothing until a round load succeeds.
        if (currentRound + 1 > maxRound) return
        loadRound(currentRound + 1)
    }

    fun previousRound() {
        if (currentRound - 1 < 1) return
        loadRound(currentRound - 1)
    }

    /**
     * Ignores upgrades for rounds other than the viewed one and for other rooms.
     */
    override fun onGuideNext(notify: RalraLiaLevelUpgradeNotify) {
        // 针对当前轮次的动画
        if (notify.roundNum == currentRound) {
            val roomId = notify.roomId
            val curRoomId = RoomModule.getOwnerUid() ?: return
            if (roomId == curRoomId) {
                val currentAnimator = animator
                val animating = currentAnimator?.isRunning
                if (animating == true) {
                    // Only the highest-level pending upgrade is kept. For example, pending level 3
                    // plus incoming level 2 keeps 3, and processing it moves past level 2 as well.
                    pendingNotify = listOfNotNull(pendingNotify, notify).maxByOrNull { it.level }
                    return
                }
                processLevelUpgradeNotify(notify)
            }
        }
    }

    /**
     * Progress pushes for the viewed round in this room update the coin total and both user lists.
     */
    override fun onGuideEvent(notify: RalraLiaProgressChangedNotify) {
        // 针对特定roundNum结果的更新
        if (notify.roundNum == currentRound) {
            if (notify.roomId == (RoomModule.getOwnerUid() ?: return)) {
                getOrCreateScope().launch {
                    // 累计金币数
                    totalPoints = notify.currValue
                    // The top bar uses the server's round with the current level, while the
                    // animated bar below uses the selected level, which may differ.
                    progressData.emit2(currentLevel to calcProgress(baseRound, currentLevel), false)
                    roundListData.emit2(notify.rankInfo)
                    topUserListData.emit2(notify.betInfos)
                    calcProgress(currentRound, selectedLevel).let {
                        // Animates from the bar's present value rather than from zero.
                        animateProgress(it, true, false)
                    }
                }
            }
        }
    }

    /**
     * @param level 轮次等级
     * */
    override fun switchLevel(level: Int, animate: Boolean) {
        // Rewards come from the cache for currentRound. A level with no cached entry emits an
        // empty map.
        selectedLevel = level
        selectedLevelData.emit2(level)
        getRewardMapForRound()[level].let {
            rewardMapData.emit2(it ?: hashMapOf())
        }
        calcProgress(currentRound, selectedLevel).let {
            // When animate is true, the bar restarts from zero.
            animateProgress(it, animate, animate)
        }
        getRalraLiaTopUser(currentRound, selectedLevel)
    }

    // 根据查看轮次与当前轮次选择默认展示的等级
    private fun updateTargetLevel() {
        val result = when {
            // For example, viewing round 3 while the server is on round 2 selects the lowest
            // level, which calcProgress reports as 0. Viewing round 1 selects the highest level,
            // reported as full.
            currentRound > baseRound -> levelList.minOfOrNull { it.level } ?: currentLevel
            currentRound < baseRound -> levelList.maxOfOrNull { it.level } ?: currentLevel
            else -> currentLevel
        }
        switchLevel(result)
    }

    private fun processLevelUpgradeNotify(notify: RalraLiaLevelUpgradeNotify) {
        (notify.level + 1).let { targetLevel ->
            if (targetLevel > (levelList.maxOfOrNull { it.level } ?: 0)) {
                // A notify.level + 1 beyond the highest level means the round is complete. For
                // example, with highest level 5, notify level 5 gives target 6.
                val nextRound = notify.roundNum + 1
                // Without auto-upgrade, or on the last round, the display stays on the finished
                // round.
                if (!autoUpgrade || nextRound > maxRound) return
                getOrCreateScope().launch {
                    // Waits the reported break plus two seconds, as startRound does, before
                    // loading.
                    notify.nextRoundStartSec?.let {
                        delay((it+2)*1000L)
                    }
                    loadRound(nextRound)
                }
                return
            }
            // 升级当前轮次的等级
            currentLevel = targetLevel
            progressData.emit2(currentLevel to calcProgress(baseRound, currentLevel), false)
            switchLevel(targetLevel, true)
        }
    }

    private fun animateProgress(target: Float, animate: Boolean, fromZero: Boolean) {
        val previous = animator
        // On Android, cancel() calls onAnimationEnd synchronously. That may process pendingNotify
        // and start a new animator through switchLevel.
        previous?.cancel()
        // If that pending notify started its own animation, it already reflects the latest state.
        if (animator !== previous) return
        if (!animate) {
            progressFractionData.emit2(target)
            return
        }
        // fromZero starts the bar at 0. Otherwise it continues from the last emitted value, or
        // from 0 if nothing was emitted yet.
        val from = if (fromZero) 0f else (progressFractionData.value ?: 0f)
        animator = ValueAnimator.ofFloat(from, target).apply {
            duration = 1000L
            addUpdateListener {
                progressFractionData.emit2(it.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Replays the held upgrade once the animation finishes or is cancelled.
                    pendingNotify?.let {
                        processLevelUpgradeNotify(it)
                        pendingNotify = null
                    }
                }
            })
            start()
        }
    }

    /**
     * Returns a fresh one-shot LiveData on each call. A successful load with null data is reported
     * as a Failure carrying CommonDataNullError.
     */
    override fun loadRewardFile(level: Int): LiveData<Result2<WeFile>> {
        val liveData = SingleLiveData<Result2<WeFile>>()
        getOrCreateScope().launch {
            val poster = ralraLiaManager.loadPosterFile(level)
            liveData.emit2(when (poster) {
                is Result2.Success -> poster.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
                is Result2.Failure -> poster
            })
        }
        return liveData
    }
}
