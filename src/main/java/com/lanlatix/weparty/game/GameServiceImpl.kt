/*
 * Implements the game service by handing each call to a shared manager object: rocketManager,
 * gameShowManager, ralraLiaManager, gameManager, redPacketManager or micCharmPKManager. It also
 * calls a lazily created HTTP API and fetches owner-scoped view models through ViewModelProvider.
 * The only state held here is a per-scene reference count that enterGameScene and exitGameScene
 * change and isSceneShowing reads. Network results arrive as Result2 and are either passed through
 * or reduced to a payload or null.
 */
package com.lanlatix.weparty.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.ralralia.view.RalraLiaViewModel2
import app.option.ItemData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import game.livedata.GameShowProvider
import game.livedata.MicCharmPkProvider
import game.livedata.RedPacketGrabSource
import game.livedata.RouletteEventSource
import com.lanlatix.weparty.game.manager.gameManager
import com.lanlatix.weparty.game.manager.gameShowManager
import com.lanlatix.weparty.game.miccharmpk.manager.micCharmPKManager
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.weparty.game.ralralia.floatview.RalraLiaHeadlineData
import com.lanlatix.weparty.game.ralralia.floatview.RalraLiaHeadlineFloatView
import com.lanlatix.weparty.game.ralralia.manager.ralraLiaManager
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.redpacket.manager.redPacketManager
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineData
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.weparty.game.rocket.manager.rocketManager
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.game.data.GetUserLevelInfoReq
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo
import com.lanlatix.weparty.module.game.data.MiniSlotNeedData
import com.lanlatix.weparty.module.game.data.ReceiveRewardReq
import com.lanlatix.weparty.module.game.data.UserGameLevelInfoResult
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import rocket.viewmodel.RocketViewModel2
import gameapi.GameActivityApi

class GameServiceImpl : IGameService {
    // Reference count per game scene; an entry is removed once its count drops to zero.
    private val sceneRefCounts = mutableMapOf<IGameService.GameScene, Int>()

    /**
     * Starts only the rocket and game-show managers, in that order; the other managers are not
     * initialised here.
     */
    override fun init() {
        rocketManager.init()
        gameShowManager.init()
    }

    /**
     * Returns this instance itself, so callers reaching the service through impl use the same
     * object.
     */
    override val impl: IGameService
        get() = this

    override suspend fun isGameShow(configTypes: List<DecorType>, forceRefresh: Boolean): Map<DecorType, GameShowConfig> {
        return gameShowManager.getGameShowConfigs(configTypes, forceRefresh)
    }

    override suspend fun getAllGameShowConfigs(): Map<DecorType, GameShowConfig> {
        return gameShowManager.getAllLuckyGameShowConfigs()
    }

    override suspend fun getDecorMapForUser(uid: Long, decorTypes: List<DecorType>, skipCache: Boolean): Map<DecorType, GameShowConfig?> {
        return gameShowManager.getGameShowConfigsForUser(uid, decorTypes, skipCache)
    }

    override fun getCurrentDecor(): DecorType? {
        return gameShowManager.getCurrentGameDecorType()
    }

    /**
     * The answer depends only on ralraLiaManager's feature flag; no other manager's state is
     * consulted.
     */
    override fun isGameRunning(): Boolean {
        return ralraLiaManager.isFeatureEnabled()
    }

    override fun stopGameService() {
        gameManager.release()
    }

    /**
     * Resets rocket and game-show state, then clears ralraLia state; sceneRefCounts is left
     * untouched.
     */
    override fun syncGameStatus() {
        rocketManager.reset()
        gameShowManager.reset()
        ralraLiaManager.clear()
    }

    /**
     * A scene with no entry counts as zero, so it is showing only after more enters than exits.
     */
    override fun isSceneShowing(gameScene: IGameService.GameScene): Boolean {
        return (sceneRefCounts[gameScene] ?: 0) > 0
    }

    /**
     * A count of 2 becomes 1 and is kept, while 1 becomes 0 and the entry is removed. An exit with
     * no prior enter computes -1, which also removes the entry, so the map never holds a count of
     * zero or less.
     */
    override fun exitGameScene(gameScene: IGameService.GameScene) {
        val count = (sceneRefCounts[gameScene] ?: 0) - 1
        if (count > 0) {
            sceneRefCounts[gameScene] = count
        } else {
            sceneRefCounts.remove(gameScene)
        }
    }

    /**
     * Each enter adds one, so two enters need two exits before isSceneShowing turns false.
     */
    override fun enterGameScene(gameScene: IGameService.GameScene) {
        val count = sceneRefCounts[gameScene] ?: 0
        sceneRefCounts[gameScene] = count + 1
    }

    override fun getDecorGameInfo(configType: DecorType): GameShowConfig? {
        return gameShowManager.findGameShowConfig(configType)
    }

    /**
     * Missing user info is treated as level 0. A user at level 4 gets false, and one at level 5
     * gets true.
     */
    override fun isGameLoaded(): Boolean {
        val level = ProfileModule.currentUserInfo?.level ?: 0
        return level >= 5
    }

    /**
     * Any success payload is discarded and replaced by true. A Failure is returned as the same
     * object.
     */
    override suspend fun toReceiveGameReward(req: ReceiveRewardReq): Result2<Boolean> {
        return when (val result = gameHttpService.receiveReward(req)) {
            is Result2.Success -> {
                Result2.Success(true)
            }
            is Result2.Failure -> result
        }
    }

    /**
     * This is the only provider built without GameViewModelFactory. ViewModelProvider returns the
     * instance already stored for the owner, so repeated calls with one owner share a single view
     * model.
     */
    override fun getGameTipProvider(owner: ViewModelStoreOwner): GameShowProvider {
        return ViewModelProvider(owner).get(GameViewModel::class.java)
    }

    override fun getGameDialogProvider(owner: ViewModelStoreOwner): RouletteEventSource {
        // A new factory is created on each call, but it is used only when the owner's store has no
        // RouletteViewModel yet.
        return ViewModelProvider(owner, GameViewModelFactory()).get(RouletteViewModel::class.java)
    }

    override fun getGameFloatProvider(owner: ViewModelStoreOwner): RedPacketGrabSource {
        return ViewModelProvider(owner, GameViewModelFactory()).get(RedPacketViewModel::class.java)
    }

    override fun getGameEntryProvider(owner: ViewModelStoreOwner): MicCharmPkProvider {
        return ViewModelProvider(owner, GameViewModelFactory()).get(MicCharmPKViewModel::class.java)
    }

    override fun getGameLaunchProvider(owner: ViewModelStoreOwner): RocketViewModel2 {
        return ViewModelProvider(owner, GameViewModelFactory()).get(RocketViewModel::class.java)
    }

    override fun getGameRewardProvider(viewModelStoreOwner: ViewModelStoreOwner): RalraLiaViewModel2? {
        return ViewModelProvider(viewModelStoreOwner, GameViewModelFactory()).get(RalraLiaViewModel::class.java)
    }

    override fun clearGameCache() {
        gameManager.refresh()
    }

    override fun onRedPacketReceived(info: RedPacketInfo?) {
        redPacketManager.saveRedPacketInfo(info)
    }

    /**
     * data must be a RocketHeadlineData; any other ItemData fails the cast with ClassCastException
     * instead of returning null.
     */
    override fun createGameDialogView(data: ItemData): BaseFloatView? {
        return RocketHeadlineFloatView(data as RocketHeadlineData)
    }

    /**
     * Same cast rule: data must be RalraLiaHeadlineData.
     */
    override fun createGameFloatView(data: ItemData): BaseFloatView? {
        return RalraLiaHeadlineFloatView(data as RalraLiaHeadlineData)
    }

    /**
     * params and downloadListener are forwarded as given, nulls included.
     */
    override fun launchLuckyGame(gameDecorType: DecorType, params: Map<String, String>?, downloadListener: (() -> Unit)?) {
        gameShowManager.downloadGame(gameDecorType, params, downloadListener)
    }

    /**
     * A null configType is forwarded unchanged to gameManager.loadConfigs.
     */
    override suspend fun queryGameConfig(gameType: Game, configType: Int?): Map<Int, Map<Int, List<Int>>>? {
        return gameManager.loadConfigs(gameType, configType)
    }

    /**
     * The mic charm PK check runs first, so MIC_PK wins when both PK kinds are running. The result
     * is null when neither is running.
     */
    override fun getGameType(): GameType? {
        return when {
            micCharmPKManager.isCharmPkRunning() -> {
                GameType.MIC_PK
            }
            PKModule.isTeamPkRunning() -> {
                GameType.TEAM_PK
            }
            else -> null
        }
    }

    /**
     * Created through the app's network service on first use, then reused by every request method
     * below.
     */
    private val gameHttpService: GameActivityApi by lazy {
        App.instance.networkService.create(GameActivityApi::class.java)
    }

    /**
     * On success the ApiResponse wrapper is unwrapped to its inner data. A failure yields null, so
     * callers cannot tell a failed request from a response that carries no data.
     */
    override suspend fun getUserGameLevelInfo(uids: List<Long>): UserGameLevelInfoResult? {
        return when (val result = gameHttpService.getUserGameLevelInfo(GetUserLevelInfoReq(uids = uids))) {
            is Result2.Success -> {
                result.data.data
            }
            is Result2.Failure -> null
        }
    }

    /**
     * Uses the same unwrapping as getUserGameLevelInfo, with null on failure.
     */
    override suspend fun getActivityGameRewardInfo(req: CommonActivityRewardInfoReq): GameActivityRewardInfo? {
        return when (val result = gameHttpService.getUserNotReceiveReward(req)) {
            is Result2.Success -> {
                result.data.data
            }
            is Result2.Failure -> null
        }
    }

    /**
     * Only data.type is sent, as needAllData. The Result2 is returned as is, without unwrapping.
     */
    override suspend fun fetchMiniSlotConfig(data: MiniSlotNeedData): Result2<ApiResponse<MiniSlotConfigInfo>> {
        return gameHttpService.getSlotConfigInfo(needAllData = data.type)
    }
}
