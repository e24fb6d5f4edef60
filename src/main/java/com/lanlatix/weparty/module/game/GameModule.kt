/*
 * Exposes the game feature as one object that is both the BaseDynamicModule for IGameService and
 * an IGameService itself. Each interface method forwards to impl, and emptyService supplies a
 * fallback whose members do nothing or return null, false, empty maps or a failure. A few extra
 * suspend functions only re-call interface methods under other names, so both names reach the same
 * impl call. onLogout routes to clearGameCache.
 */
package com.lanlatix.weparty.module.game

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.game.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo
import com.lanlatix.weparty.module.game.data.MiniSlotNeedData
import com.lanlatix.weparty.module.game.data.ReceiveRewardReq
import com.lanlatix.weparty.module.game.data.UserGameLevelInfoResult
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import app.common.data.Result2
import app.common.net.ApiResponse
import app.option.ItemData
import app.ralralia.view.RalraLiaViewModel2
import rocket.viewmodel.RocketViewModel2
import game.livedata.GameShowProvider
import game.livedata.MicCharmPkProvider
import game.livedata.RouletteEventSource
import game.livedata.RedPacketGrabSource

/**
 * Every IGameService call is passed to impl with its arguments unchanged. Nothing is
 * checked or cached here, so results depend entirely on the service returned.
 */
object GameModule : BaseDynamicModule<IGameService>(IGameService::class), IGameService {
    /**
     * A getter that returns the constant "game" as this module's feature name for
     * BaseDynamicModule.
     */
    override val featureName: String get() = "game"

    /**
     * Fallback service: every member is a no-op or returns null, false or an empty map, except
     * fetchMiniSlotConfig, which returns a Failure carrying AABModuleNotInitError, so that call
     * can be told apart from an empty result.
     */
    override fun emptyService(): IGameService = object : IGameService {
        // Unlike GameModule, which uses impl as non-null, this instance reports that it
        // has no backing service.
        override val impl: IGameService? get() = null

        override suspend fun getDecorMapForUser(
            uid: Long,
            list: List<DecorType>,
            flag: Boolean
        ): Map<DecorType, GameShowConfig?> = emptyMap()

        // The interface result is nullable, since GameModule's override keeps the ?, but this
        // fallback narrows it to a non-null empty map.
        override suspend fun queryGameConfig(
            gameType: Game,
            configType: Int?
        ): Map<Int, Map<Int, List<Int>>> = emptyMap()

        // Returns null here, while fetchMiniSlotConfig returns a Failure, so these two calls
        // signal a missing service in different ways.
        override suspend fun toReceiveGameReward(req: ReceiveRewardReq): Result2<Boolean>? = null

        override fun getGameTipProvider(owner: ViewModelStoreOwner): GameShowProvider? = null

        override fun getGameEntryProvider(owner: ViewModelStoreOwner): MicCharmPkProvider? = null

        override suspend fun getActivityGameRewardInfo(req: CommonActivityRewardInfoReq): GameActivityRewardInfo? = null

        override fun getDecorGameInfo(configType: DecorType): GameShowConfig? = null

        // Enter and exit are both no-ops here, so isSceneShowing stays false whatever order they
        // are called in.
        override fun enterGameScene(gameScene: IGameService.GameScene) {}

        override suspend fun fetchMiniSlotConfig(params: MiniSlotNeedData): Result2<ApiResponse<MiniSlotConfigInfo>> = Result2.Failure(AABModuleNotInitError())

        override fun exitGameScene(gameScene: IGameService.GameScene) {}

        override fun isGameRunning(): Boolean = false

        override fun onRedPacketReceived(packetInfo: RedPacketInfo?) {}

        override suspend fun isGameShow(decorTypes: List<DecorType>, isHttpFirst: Boolean): Map<DecorType, GameShowConfig?> =
            emptyMap()

        override fun getGameType(): GameType? = null

        override fun launchLuckyGame(gameDecorType: DecorType, params: Map<String, String>?, failCallback: (() -> Unit)?) {}

        // Together with isGameRunning, this makes the fallback report that no game is loaded or
        // running.
        override fun isGameLoaded(): Boolean = false

        override fun getGameDialogProvider(owner: ViewModelStoreOwner): RouletteEventSource? = null

        override fun getGameRewardProvider(viewModelStoreOwner: ViewModelStoreOwner): RalraLiaViewModel2? = null

        override fun getGameFloatProvider(owner: ViewModelStoreOwner): RedPacketGrabSource? = null

        override fun createGameFloatView(data: ItemData): BaseFloatView? = null

        override fun clearGameCache() {}

        override suspend fun getAllGameShowConfigs(): Map<DecorType, GameShowConfig?> = emptyMap()

        override fun getCurrentDecor(): DecorType? = null

        override fun isSceneShowing(gameScene: IGameService.GameScene): Boolean = false

        override fun createGameDialogView(data: ItemData): BaseFloatView? = null

        override fun syncGameStatus() {}

        override fun getGameLaunchProvider(owner: ViewModelStoreOwner): RocketViewModel2? = null

        override suspend fun getUserGameLevelInfo(uids: List<Long>): UserGameLevelInfoResult? = null

        override fun stopGameService() {}

        override fun init() {}
    }

    override suspend fun getDecorMapForUser(
        uid: Long,
        list: List<DecorType>,
        flag: Boolean
    ): Map<DecorType, GameShowConfig?> = impl.getDecorMapForUser(uid, list, flag)

    /**
     * Declared nullable even though the fallback never returns null; a real impl's result, null
     * included, is returned as is.
     */
    override suspend fun queryGameConfig(
        gameType: Game,
        configType: Int?
    ): Map<Int, Map<Int, List<Int>>>? = impl.queryGameConfig(gameType, configType)

    /**
     * Calls queryGameConfig with number as configType; a null number is passed on as a null
     * configType.
     */
    suspend fun loadGameConfigMap(game: Game, number: Int?) = queryGameConfig(game, number)

    override suspend fun toReceiveGameReward(req: ReceiveRewardReq): Result2<Boolean>? = impl.toReceiveGameReward(req)

    /**
     * Calls toReceiveGameReward with req unchanged, so the result is that call's
     * Result2<Boolean>?, null included.
     */
    suspend fun queryGameAccess(req: ReceiveRewardReq) = toReceiveGameReward(req)

    override fun getGameTipProvider(owner: ViewModelStoreOwner): GameShowProvider? = impl.getGameTipProvider(owner)

    override fun getGameEntryProvider(owner: ViewModelStoreOwner): MicCharmPkProvider? = impl.getGameEntryProvider(owner)

    override suspend fun getActivityGameRewardInfo(req: CommonActivityRewardInfoReq): GameActivityRewardInfo? =
        impl.getActivityGameRewardInfo(req)

    /**
     * Calls getActivityGameRewardInfo with req unchanged; a null result comes back as null.
     */
    suspend fun fetchGameActivityReward(req: CommonActivityRewardInfoReq) = getActivityGameRewardInfo(req)

    override fun getDecorGameInfo(configType: DecorType): GameShowConfig? = impl.getDecorGameInfo(configType)

    /**
     * Nothing here checks whether the scene is already shown; only impl decides that, and
     * isSceneShowing asks impl.
     */
    override fun enterGameScene(gameScene: IGameService.GameScene) {
        impl.enterGameScene(gameScene)
    }

    override suspend fun fetchMiniSlotConfig(params: MiniSlotNeedData): Result2<ApiResponse<MiniSlotConfigInfo>> =
        impl.fetchMiniSlotConfig(params)

    /**
     * Called with or without a matching enterGameScene; any pairing rule belongs to impl.
     */
    override fun exitGameScene(gameScene: IGameService.GameScene) {
        impl.exitGameScene(gameScene)
    }

    override fun isGameRunning(): Boolean = impl.isGameRunning()

    /**
     * A null packetInfo is passed on as null.
     */
    override fun onRedPacketReceived(packetInfo: RedPacketInfo?) {
        impl.onRedPacketReceived(packetInfo)
    }

    override suspend fun isGameShow(decorTypes: List<DecorType>, isHttpFirst: Boolean): Map<DecorType, GameShowConfig?> =
        impl.isGameShow(decorTypes, isHttpFirst)

    override fun getGameType(): GameType? = impl.getGameType()

    /**
     * params and failCallback may be null and are passed on as they are; whether failCallback runs
     * is up to impl.
     */
    override fun launchLuckyGame(gameDecorType: DecorType, params: Map<String, String>?, failCallback: (() -> Unit)?) {
        impl.launchLuckyGame(gameDecorType, params, failCallback)
    }

    override fun isGameLoaded(): Boolean = impl.isGameLoaded()

    override fun getGameDialogProvider(owner: ViewModelStoreOwner): RouletteEventSource? = impl.getGameDialogProvider(owner)

    override fun getGameRewardProvider(viewModelStoreOwner: ViewModelStoreOwner): RalraLiaViewModel2? =
        impl.getGameRewardProvider(viewModelStoreOwner)

    override fun getGameFloatProvider(owner: ViewModelStoreOwner): RedPacketGrabSource? = impl.getGameFloatProvider(owner)

    override fun createGameFloatView(data: ItemData): BaseFloatView? = impl.createGameFloatView(data)

    /**
     * Also reached through onLogout, so a logout clears the game cache through impl.
     */
    override fun clearGameCache() {
        impl.clearGameCache()
    }

    override suspend fun getAllGameShowConfigs(): Map<DecorType, GameShowConfig?> = impl.getAllGameShowConfigs()

    /**
     * Calls getAllGameShowConfigs; unlike getDecorMapForUser it takes no uid, list or flag.
     */
    suspend fun getDecorMapForDefault() = getAllGameShowConfigs()

    override fun getCurrentDecor(): DecorType? = impl.getCurrentDecor()

    override fun isSceneShowing(gameScene: IGameService.GameScene): Boolean = impl.isSceneShowing(gameScene)

    override fun createGameDialogView(data: ItemData): BaseFloatView? = impl.createGameDialogView(data)

    override fun syncGameStatus() {
        impl.syncGameStatus()
    }

    override fun getGameLaunchProvider(owner: ViewModelStoreOwner): RocketViewModel2? = impl.getGameLaunchProvider(owner)

    override suspend fun getUserGameLevelInfo(uids: List<Long>): UserGameLevelInfoResult? = impl.getUserGameLevelInfo(uids)

    /**
     * Calls getUserGameLevelInfo with the same uids list; an empty list is passed on as it is.
     */
    suspend fun fetchGameUserInfos(uids: List<Long>) = getUserGameLevelInfo(uids)

    /**
     * Forwarded with no state kept here, so calling it twice makes two impl calls.
     */
    override fun stopGameService() {
        impl.stopGameService()
    }

    /**
     * Forwarded to impl; this object does not track whether init has already run or enforce its
     * order relative to stopGameService.
     */
    override fun init() {
        impl.init()
    }

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = clearGameCache()
}
