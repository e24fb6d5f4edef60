/*
 * Drives the settings, room creation and start-up of the Ralsatra web game inside a room, turning
 * calls from the settings host and the game manager into LiveData updates. Game type, mode, magic
 * mode and player count resolve first from their LiveData, then from values saved per game type in
 * RalsatraLocalService, then from fixed defaults. Per-mode bet options are filled either by
 * getBetCoins, from the loaded game config, or by loadModeOptions, from the saved JSON, and are
 * kept in modeOptions, while the chosen value per mode lives in modeValues and is reported as
 * roomCapacity. Starting a game goes through enterGame, which waits for completeStartGameData to
 * prefetch every avatar before zalvoVoManager.startGame runs. Manager callbacks reach this class
 * only between onGameShown and onGameHidden.
 */
package com.lanlatix.weparty.ralsatra.viewmodel

import android.view.View
import activity.isGif
import androidx.lifecycle.LiveData
import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.ConsumptionRecord
import app.zalvovo.bridge.HistoryVisitor
import app.zalvovo.bridge.ItemSpacingDecoration
import app.zalvovo.bridge.ViewUtils
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.image.listener.ReferenceListener
import app.room.notify.UserMicStatus
import ralsatra.viewmodel.RalsatraViewModel2
import ralsatra.dialog.GamingState as RalsatraGamingState
import ralsatra.dialog.InitState as RalsatraInitState
import ralsatra.dialog.RalsatraState
import ralsatra.gamerules.betOptions
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.image.getImageService as imageService
import app.zalvovo.bridge.CocosViewData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.ralsatra.data.RalsatraGamePage
import com.lanlatix.weparty.ralsatra.datasource.local.RalsatraLocalService
import com.lanlatix.weparty.ralsatra.manager.ralsatraManager
import com.lanlatix.weparty.zalvovo.data.CocosRoomType
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import com.lanlatix.weparty.zalvovo.data.NativeToGameOp
import com.lanlatix.weparty.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraMagicMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraPlayerCount
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import game.callback.GameCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken

/**
 * Most interface overrides simply delegate to a named method below, so those methods hold the
 * logic that both the settings host and the game manager rely on.
 */
internal class RalsatraViewModel : BaseCocosWebGameViewModel<RalsatraGameType, RalsatraGameMode, RalsatraMagicMode, RalsatraPlayerCount>(), RalsatraViewModel2, GameCallback {

    override val game: Game = Game.RALSATRA

    override val stateLiveData: PendingLiveData<RalsatraState> = MutableLiveData()
    /**
     * Falls back to a fresh init state until a state has been emitted, so callers such as
     * onMicStatusChanged never see null.
     */
    val gameStateLiveData: RalsatraState
        get() = stateLiveData.value ?: RalsatraInitState()

    @get:JvmName("currentGameType")
    val gameType: RalsatraGameType get() = gameTypeLiveData.value ?: RalsatraGameType.MATCH

    @get:JvmName("currentGameMode")
    val gameMode: RalsatraGameMode
        get() = gameModeLiveData.value ?: RalsatraGameMode.fromMode(RalsatraLocalService.getLastGameMode(gameType))
            ?: RalsatraGameMode.CLASSIC

    @get:JvmName("currentMagicMode")
    val magicMode: RalsatraMagicMode
        get() = magicModeLiveData.value ?: RalsatraMagicMode.fromMode(RalsatraLocalService.getLastMagicMode(gameType))
            ?: RalsatraMagicMode.CLOSE


    val playerCount: RalsatraPlayerCount
        get() = playerCountLiveData.value ?: RalsatraPlayerCount.fromCount(RalsatraLocalService.getLastPlayerCount(gameType))
            ?: RalsatraPlayerCount.PLAYER_2

    override val roomCapacity: Int
        get() = modeValues[gameMode.mode] ?: RalsatraLocalService.getModeBetCoins(gameType, gameMode)

    private var modeOptions = HashMap<Int, List<Int>>()
    /**
     * Returns an empty list until getBetCoins or loadModeOptions has filled options for the
     * current mode.
     */
    override fun getPlayerCountOptions(): List<Int> = modeOptions[gameMode.mode].orEmpty()

    // The settings host reads the properties above through its calls.
    override fun getGameType(): RalsatraGameType = gameType

    override fun getGameMode(): RalsatraGameMode = gameMode

    override fun getMagicMode(): RalsatraMagicMode = magicMode

    /** Choosing the game type loads its bet options (loadModeOptions). */
    override fun setGameType(gameTypes: RalsatraGameType) = loadModeOptions(gameTypes)

    /**
     * The Int is passed through unchanged and stored by setModeValue as that mode's value, which
     * is also what roomCapacity reports.
     */
    override fun setGameModeAndCount(gameMode: RalsatraGameMode, playerCount: Int) = setModeValue(gameMode, playerCount)

    override val gameTypesLiveData: PendingLiveData<CocosViewData> = MutablePendingLiveData()
    override val magicModesLiveData: PendingLiveData<CocosViewData> = MutablePendingLiveData()

    /** Each read leaves the running game (exitGame). */
    override val loadingLiveData: LiveData<DataResource<Any>>
        get() = exitGame()

    /** Each read loads the bet coin options of the current game type (getBetCoins). */
    override val errorLiveData: LiveData<DataResource<Any>>
        get() = getBetCoins()

    override fun setResultListener(result: ItemSpacingDecoration) = enterGame(result)

    /** Creates the room's game in the room [dialogId] names (the room owner's uid). */
    override fun getDialogLiveData(dialogId: Long): LiveData<DataResource<Any>> = createRoomGame(dialogId)

    /**
     * The title is always the game name; the count arguments are not used.
     */
    override fun buildRoomTitle(currentCount: Int, minPlayerCount: Int?, maxPlayerCount: Int?): String = Game.nameOf(Game.RALSATRA)

    override fun onGameReady() {
    }

    val modeDataLiveData: PendingLiveData<ItemSpacingDecoration> = MutableLiveData()

    val seatLiveData: PendingLiveData<AudienceJoinResult?> = MutableLiveData()

    val rankRewardsLiveData: PendingLiveData<List<GameRewardData>> = MutableLiveData()


    val pageLiveData: PendingLiveData<RalsatraGamePage> = MutableLiveData()

    fun getBetCoins(): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            val type = gameType
            // Takes this game type's entry from the loaded config map, a map from mode number to
            // its list of options.
            val gameData = GameModule.loadGameConfigMap(Game.RALSATRA, type.type)?.get(type.type)
            // Both a null and an empty config count as failure, and modeOptions is left untouched.
            if (gameData.isNullOrEmpty()) {
                liveData.emit(DataResource.Failure(CommonDataNullError()))
            } else {
                RalsatraGameMode.entries.forEach {
                    // An empty server list keeps the options already held for that mode; if none
                    // are held either, betOptions supplies the defaults. For example, server []
                    // with held [50, 100] keeps [50, 100].
                    val options = gameData[it.mode].orEmpty().ifEmpty {
                        modeOptions[it.mode]
                    }
                    modeOptions[it.mode] = options ?: betOptions(type, it)
                }
                // Saves the raw config so that a later loadModeOptions can rebuild the options
                // without a network call.
                RalsatraLocalService.setBetCoins(type, gameData.toJson2() ?: "")
                liveData.emit(DataResource.Success(Any()))
            }
        }
        return liveData
    }

    override fun exitGame(): LiveData<DataResource<Any>> {
        // The reset runs synchronously, before the coroutine starts.
        zalvoVoManager.resetGame(HistoryVisitor())
        val liveData = SingleLiveData<DataResource<Any>>()
        // Runs in its own main-dispatcher scope rather than getOrCreateScope(); the init state is
        // set only after RoomModule.startGame has returned, and its result is emitted last.
        CoroutineScope(Dispatcher.main()).launch {
            val data = RoomModule.startGame(Game.RALSATRA)
            ralsatraManager.changeGameState(RalsatraInitState())
            liveData.emit(data)
        }
        return liveData
    }

    fun createRoomGame(roomId: Long): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // Only MATCH builds a config and emits; for any other type, the returned LiveData gets
            // no value.
            when (gameType) {
                RalsatraGameType.MATCH -> {
                    val config = buildGameConfig(RalsatraGameType.MATCH, roomId)
                    val data = ralsatraManager.createRoomGame(config)
                    liveData.emit(data)
                }
            }
        }
        return liveData
    }

    override fun onGameStateChanged(data: AudienceJoinResult) {
        seatLiveData.emit(data, false)
    }

    override fun onRewardsReceived(rankRewards: List<GameRewardData>) {
        postRankRewards(rankRewards)
    }

    override fun onGameExit() {
        super.onGameExit()
        ralsatraManager.resetGame()
    }

    override fun onGameStart() {
        super.onGameStart()
        ralsatraManager.showGamePlaying()
    }

    override fun onPlayerChanged(fromState: RalsatraState, toState: RalsatraState) {
        stateLiveData.emit(toState, false)
    }

    override fun attachGameView(gameContainer: ZalvoVoWebView, boardView: View, data: ConsumptionRecord) {
        super.attachGameView(gameContainer, boardView, data)
        ralsatraManager.startLoading()
    }

    override fun onGameShown() {
        ralsatraManager.addListener(this)
    }

    override fun onGameHidden() {
        ralsatraManager.removeListener(this)
        resetGameState()
        ralsatraManager.setIdle()
    }

    fun buildGameConfig(type: RalsatraGameType, roomId: Long): GameConfigInfo {
        // The player count is fixed to PLAYER_2 rather than taken from playerCount, and
        // roomCapacity supplies the current mode's bet value.
        return GameConfigInfo(Game.RALSATRA.type, type.type, gameMode.mode,
            magicMode.mode, RalsatraPlayerCount.PLAYER_2.count,
            CocosRoomType.CHAT_ROOM.type, roomCapacity, roomId)
    }

    fun onMicStatusChanged(changed: List<UserMicStatus>) {
        // Mic changes are forwarded only while the game is in its gaming state, with one
        // MIC_STATUS message for each changed user.
        if (gameStateLiveData is RalsatraGamingState) changed.forEach {
            sendToGame(NativeToGameOp.MIC_STATUS, ViewUtils(it.uid, it.micStatus.status))
        }
    }

    fun updatePage(page: RalsatraGamePage) {
        pageLiveData.emit(page)
    }

    fun notifyLeave() {
        zalvoVoManager.resetGame(HistoryVisitor())
    }

    override fun setGameMode(mode: RalsatraGameMode) {
        // Both the live value and the saved value are keyed by the current game type, so each type
        // remembers its own last mode.
        gameModeLiveData.emit(mode)
        RalsatraLocalService.setLastGameMode(gameType, mode)
    }

    /**
     * Maps a mode number to its chosen value; it is filled by setModeValue and read by
     * roomCapacity.
     */
    private var modeValues = hashMapOf<Int, Int>()

    fun setModeValue(gameMode: RalsatraGameMode, value: Int) {
        modeValues[gameMode.mode] = value
        RalsatraLocalService.setModeBetCoins(gameType, gameMode, value)
    }

    fun loadModeOptions(type: RalsatraGameType) {
        gameTypeLiveData.emit(type)
        val coins = RalsatraLocalService.getBetCoins(type)
        // Bad or missing JSON is logged and treated as null, so every mode then falls back to
        // betOptions.
        val values = try {
            gson.fromJson<HashMap<Int, List<Int>>>(coins, object : TypeToken<java.util.HashMap<Int, List<Int>>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        RalsatraGameMode.entries.forEach {
            val values = values?.get(it.mode).orEmpty().ifEmpty {
                betOptions(type, it)
            }
            modeOptions[it.mode] = values
            var value = RalsatraLocalService.getModeBetCoins(gameType, it)
            // A saved value that is no longer among the options is replaced by the first option;
            // for example, with options [100, 500] and saved 200, the value becomes 100 and is
            // saved again through setModeValue.
            if (values.contains(value).not()) {
                value = values[0]
            }
            setModeValue(it, value)
        }
    }

    override fun setMagicMode(mode: RalsatraMagicMode) {
        magicModeLiveData.emit(mode)
        RalsatraLocalService.setLastMagicMode(gameType, mode)
    }

    override fun setPlayerCount(count: RalsatraPlayerCount) {
        playerCountLiveData.emit(count)
        RalsatraLocalService.setLastPlayerCount(gameType, count)
    }

    fun postRankRewards(rankRewards: List<GameRewardData>) {
        rankRewardsLiveData.emit(rankRewards)
    }

    fun resetGameState() {
        zalvoVoManager.resetGame(HistoryVisitor())
    }

    fun enterGame(data: ItemSpacingDecoration) {
        getOrCreateScope().launch {
            // The seat is cleared and the game id and room id are set before the mode data is
            // emitted.
            seatLiveData.emit(null)
            ralsatraManager.setGameInfo(data.gameId, data.roomId)
            modeDataLiveData.emit(data)
            // Suspends until every avatar download finishes, so the game manager's startGame receives
            // players with local avatar paths filled in.
            completeStartGameData(data)
            zalvoVoManager.startGame(data)
        }
    }

    private suspend fun completeStartGameData(data: ItemSpacingDecoration) {
        // Reads the players from the data and afterwards writes back resized URLs, local avatar
        // paths, a player map and the audience flag.
        val playerList: List<GamePlayerInfo> = data.players
        val map = HashMap<Long, GamePlayerInfo>()
        val jobs = playerList.map {
            // Avatar URL is rebuilt as a square of AVATAR_SIZE and written back to
            // the player.
            val avatarUrl = imageService().getResizedUrl(it.playerAvatarUrl, AVATAR_SIZE, AVATAR_SIZE)
            // GIF detection checks avatarUrl, while the resize uses playerAvatarUrl; a GIF is also
            // loaded through the image service, with an empty listener.
            if (it.avatarUrl.isGif()) imageService().loadImage(avatarUrl, object : ReferenceListener {})
            it.playerAvatarUrl = avatarUrl
            // Each avatar is prefetched to the disk cache on the IO dispatcher, and the cache file
            // is returned paired with the player id.
            val job: Deferred<Pair<Long, File?>> = CoroutineScope(Dispatcher.io()).async {
                it.playerId to imageService().run { prefetchToDiskCache(avatarUrl); getCacheFile(avatarUrl) }
            }
            // Players are keyed by playerId, so with a duplicate id the later player replaces the
            // earlier one in the map.
            map[it.playerId] = it
            job
        }
        jobs.awaitAll().forEach {
            // A missing cache file leaves an empty path.
            map[it.first]?.playerAvatarPath = it.second?.absolutePath.orEmpty()
        }
        data.playerMap = map
        // The user counts as audience when their uid is not among the players; this is also true
        // for an empty player list.
        data.isAudience = (playerList.firstOrNull { it.playerId == ProfileModule.currentUid } == null)
        // Extra and seats are cleared after the map and flags are set, before the data goes to
        // zalvoVoManager.startGame.
        data.extra = null
        data.seats = null
    }

    private companion object {
        /** The size, in px, of the players' avatars the game is handed (chosen, as for Ludo). */
        const val AVATAR_SIZE = 120
    }
}
