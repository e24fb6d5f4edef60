/*
 * Drives a Ludo game that runs inside a web game container, from picking its settings to entering
 * and leaving a match. The chosen game type, game mode, magic mode and player count each live in
 * live data and fall back to the last values LudoLocalService saved for the current game type,
 * then to fixed defaults; every setter both emits and persists. Bet coin options per mode come
 * from the platform config (getBetCoins) or local storage (setGameType) and are cached in memory.
 * Entering a game prepares ludoManager, fetches each player's avatar to disk, assigns seat colours
 * and only then starts the game through zalvoVoManager. While the game is shown this object is a
 * ludoManager listener, and each state change it reports is re-emitted as a dialog event.
 */
package com.lanlatix.weparty.ludo.viewmodel

import activity.isGif
import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.LiveData
import app.zalvovo.api.GamePlatformApi
import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.ConsumptionRecord
import app.zalvovo.bridge.CocosViewData
import app.zalvovo.bridge.GameEntryData
import app.zalvovo.bridge.HistoryVisitor
import app.zalvovo.bridge.ItemSpacingDecoration
import app.zalvovo.bridge.ViewUtils
import app.common.data.LazyUtils.lazyUnsynchronized
import app.common.data.Result2
import app.game.state.GameStateView
import app.image.listener.ReferenceListener
import app.room.notify.UserMicStatus
import app.util.resource.ResourceUtil
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.image.getImageService
import androidx.lifecycle.LiveData as BaseLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.CocosRoomType
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpData
import com.lanlatix.weparty.zalvovo.data.NativeToGameOp
import com.lanlatix.weparty.zalvovo.data.PlaySoundOpData
import com.lanlatix.weparty.zalvovo.data.ShowNewUserTaskOpData
import com.lanlatix.weparty.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoGamePage
import com.lanlatix.weparty.ludo.datasource.local.LudoLocalService
import com.lanlatix.weparty.ludo.manager.ludoManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoPlayerCount
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.store.data.LudoSkinGoodType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import ludo.getStakeOptions
import ludo.dialog.GamingState as LudoGamingState
import ludo.dialog.InitState as LudoInitState
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import ludo.dialog.LudoState
import ludo.viewmodel.LudoViewModel2

/**
 * Acts as the GameStateView that ludoManager calls back; it is registered in onGameShown and
 * removed in onGameHidden, so onStateChanged only arrives in between.
 */
@SuppressLint("StaticFieldLeak")
class LudoViewModel : BaseCocosWebGameViewModel<LudoGameType, LudoGameMode, LudoMagicMode, LudoPlayerCount>(), LudoViewModel2, GameStateView {
    override val game: Game = Game.LUDO

    /**
     * Holds the latest LudoState; currentDialogState reads LudoInitState until something is
     * emitted.
     */
    override val dialogEvents: PendingLiveData<LudoState> = MutablePendingLiveData()

    /**
     * Bet coin option lists keyed by LudoGameMode.mode, filled by getBetCoins and setGameType and
     * read by getPlayerCountOptions.
     */
    private var betCoinOptions = hashMapOf<Int, List<Int>>()

    /**
     * Selected count per mode, written by setGameModeAndCount; roomCapacity falls back to the
     * persisted value when a mode has no entry here.
     */
    private var modeRoomCapacity = hashMapOf<Int, Int>()

    val gamePageLiveData: BaseLiveData<LudoGamePage> = MutableLiveData()
    val enterGameDataLiveData: BaseLiveData<ItemSpacingDecoration> = MutableLiveData()
    /**
     * Nullable because enterGame emits null to clear the previous audience result before a new
     * game.
     */
    val audienceJoinResultLiveData: BaseLiveData<AudienceJoinResult?> = MutableLiveData()
    val rankRewardsLiveData: BaseLiveData<List<GameRewardData>> = MutableLiveData()

    private val commonGameHttpService by lazyUnsynchronized {
        App.instance.networkService.getApi(GamePlatformApi::class.java)
    }
    /**
     * Four seat colour suffixes; completeStartGameData picks one per seat with an index reduced
     * modulo 4.
     */
    private val chessColorSuffixList by lazy { listOf("_r", "_g", "_y", "_b") }

    val currentDialogState: LudoState
        get() = dialogEvents.value ?: LudoInitState()

    /**
     * Three-step fallback: the live value, then the count last saved for the current game type,
     * then PLAYER_2 when fromCount finds no match.
     */
    val playerCount: LudoPlayerCount
        get() = playerCountLiveData.value ?: LudoPlayerCount.fromCount(
            LudoLocalService.getLastPlayerCount(gameType)
        ) ?: LudoPlayerCount.PLAYER_2

    /**
     * Resets zalvoVoManager at once, then in its own main-dispatcher scope calls
     * RoomModule.startGame for Ludo; each call returns a new SingleLiveData carrying that result.
     */
    override fun exitGame(): LiveData<Result2<Any>> {
        zalvoVoManager.resetGame(HistoryVisitor())
        return SingleLiveData<Result2<Any>>().also {
            CoroutineScope(Dispatcher.main()).launch {
                val result = RoomModule.startGame(Game.LUDO)
                // The manager is put back to the initial state before the result is emitted, so
                // observers of the result already see LudoInitState.
                ludoManager.changeGameState(LudoInitState())
                it.emit(result)
            }
        }
    }

    /**
     * For the current game type, each mode takes the non-empty config list, else the list cached
     * earlier, else getStakeOptions; for example, a mode whose config list is empty keeps its
     * earlier options. A missing config, missing type entry or empty mode map emits
     * Failure(CommonDataNullError) and leaves the cache untouched.
     */
    fun getBetCoins(): LiveData<Result2<Any>> {
        return SingleLiveData<Result2<Any>>().also {
            getOrCreateScope().launch {
                val type = gameType
                GameModule.loadGameConfigMap(Game.LUDO, type.type)?.let { map ->
                    map[type.type]
                }?.takeIf {
                    it.isNotEmpty()
                }?.let { modeMap ->
                    LudoGameMode.entries.forEach { mode ->
                        val betCoins = modeMap[mode.mode]?.takeIf {
                            it.isNotEmpty()
                        } ?: betCoinOptions[mode.mode] ?: getStakeOptions(type, mode)
                        betCoinOptions[mode.mode] = betCoins
                    }
                    // Stores the raw config map, not the merged lists; setGameType reads this back
                    // and fills gaps with getStakeOptions. A null JSON result is stored as an
                    // empty string.
                    LudoLocalService.setBetCoins(type, modeMap.toJson2() ?: "")
                    it.emit(Result2.Success(Any()))
                } ?: it.emit(Result2.Failure(CommonDataNullError()))
            }
        }
    }

    /**
     * The JvmName keeps this getter from clashing with the explicit getGameType() override on the
     * JVM; the same holds for the two properties below.
     */
    @get:JvmName("currentGameType")
    val gameType: LudoGameType
        get() = gameTypeLiveData.value ?: LudoGameType.MATCH

    @get:JvmName("currentMagicMode")
    val magicMode: LudoMagicMode
        get() = magicModeLiveData.value ?: LudoMagicMode.fromMode(
            LudoLocalService.getLastMagicMode(gameType)
        ) ?: LudoMagicMode.POWER

    @get:JvmName("currentGameMode")
    val gameMode: LudoGameMode
        get() = gameModeLiveData.value ?: LudoGameMode.fromMode(
            LudoLocalService.getLastGameMode(gameType)
        ) ?: LudoGameMode.QUICK

    /**
     * Reads the in-memory count for the current mode, else the count setModeBetCoins persisted for
     * this type and mode.
     */
    override val roomCapacity: Int
        get() = modeRoomCapacity[gameMode.mode] ?: LudoLocalService.getModeBetCoins(gameType, gameMode)

    // The settings host reads the properties above through its calls.
    override fun getGameType(): LudoGameType = gameType

    override fun getGameMode(): LudoGameMode = gameMode

    override fun getMagicMode(): LudoMagicMode = magicMode

    override val gameTypesLiveData: PendingLiveData<CocosViewData> = MutablePendingLiveData()
    override val magicModesLiveData: PendingLiveData<CocosViewData> = MutablePendingLiveData()

    /** Each read leaves the running game (exitGame). */
    override val loadingLiveData: LiveData<Result2<Any>>
        get() = exitGame()

    /** Each read loads the bet coin options of the current game type (getBetCoins). */
    override val errorLiveData: LiveData<Result2<Any>>
        get() = getBetCoins()

    /**
     * The host's entry callback, forwarded to enterGame.
     */
    override fun setResultListener(result: ItemSpacingDecoration) = enterGame(result)

    /** Creates the room's game in the room [gameId] names (the room owner's uid). */
    override fun observeGameState(gameId: Long): LiveData<Result2<Any>> = createRoomGame(gameId)

    /**
     * Passes its three arguments by position to getRoomTitle, which reads them as game type, game
     * mode and magic mode.
     */
    override fun buildRoomTitle(currentCount: Int, minPlayerCount: Int?, maxPlayerCount: Int?): String =
        getRoomTitle(currentCount, minPlayerCount, maxPlayerCount)

    override fun onGameReady() {
    }

    /**
     * Empty until getBetCoins or setGameType has filled the cache for the current mode.
     */
    override fun getPlayerCountOptions(): List<Int> {
        return betCoinOptions[gameMode.mode] ?: emptyList()
    }

    /**
     * Both branches differ only in the type passed on; the config is built from the current
     * selections and carries roomId as its last field.
     */
    fun createRoomGame(roomId: Long): LiveData<Result2<Any>> {
        return SingleLiveData<Result2<Any>>().also {
            getOrCreateScope().launch {
                val result = when (gameType) {
                    LudoGameType.MATCH -> ludoManager.createRoomGame(getGameConfigInfo(LudoGameType.MATCH, roomId))
                    LudoGameType.TEAM -> ludoManager.createRoomGame(getGameConfigInfo(LudoGameType.TEAM, roomId))
                }
                it.emit(result)
            }
        }
    }

    fun dispatchGameLogData(data: AudienceJoinResult) {
        audienceJoinResultLiveData.emit(data, false)
    }

    /**
     * Republishes the game's reward list to rankRewardsLiveData.
     */
    override fun onRankRewardsUpdated(rankRewards: List<GameRewardData>) {
        updateRankRewards(rankRewards)
    }

    private fun updateRankRewards(data: List<GameRewardData>) {
        rankRewardsLiveData.emit(data)
    }

    /**
     * The game's stop and start callbacks map onto ludoManager's stop and resume.
     */
    override fun onGameExit() {
        ludoManager.onGameStop()
    }

    override fun onGameStart() {
        ludoManager.resumeGame()
    }

    /**
     * Example: TEAM, QUICK and POWER give "<name> <team>-<quick>-<power>"; SURVIVE drops the magic
     * part, a null mode drops both mode and magic, and an unknown mode or magic value adds no
     * dash.
     */
    fun getRoomTitle(game: Int, gameMode: Int?, magicMode: Int?): String {
        val gameName = Game.nameOf(Game.LUDO)
        return SpannableStringBuilder().apply {
            val gameType = LudoGameType.fromType(game)
            append(if (gameType == LudoGameType.TEAM) {
                "$gameName ${ResourceUtil.getString(R.string.ludo_team)}"
            } else {
                gameName
            })
            gameMode?.let {
                val modeName = when (LudoGameMode.fromMode(it)) {
                    LudoGameMode.QUICK -> ResourceUtil.getString(R.string.ludo_quick_mode)
                    LudoGameMode.CLASSIC -> ResourceUtil.getString(R.string.ludo_classic_mode)
                    LudoGameMode.SURVIVE -> ResourceUtil.getString(R.string.ludo_survive_mode)
                    else -> ""
                }
                if (modeName.isNotEmpty()) { append("-"); append(modeName) }
                // Magic mode is appended only for modes other than SURVIVE; the inner it shadows
                // the mode value.
                if (it != LudoGameMode.SURVIVE.mode) magicMode?.let { it ->
                    val magicName = when (LudoMagicMode.fromMode(it)) {
                        LudoMagicMode.MAGIC -> ResourceUtil.getString(R.string.ludo_magic)
                        LudoMagicMode.POWER -> ResourceUtil.getString(R.string.ludo_power)
                        else -> ""
                    }
                    if (magicName.isNotEmpty()) { append("-"); append(magicName) }
                }
            }
        }.toString()
    }

    /**
     * Sound requests are played, a new-user-task request only turns canShowNewUserTask off, and
     * all other operations go to the base class.
     */
    override fun onGameOperation(data: GameToNativeOpData) {
        when (data) {
            is PlaySoundOpData -> playSound(data)
            is ShowNewUserTaskOpData -> {
                LudoLocalService.canShowNewUserTask = false
            }
            else -> super.onGameOperation(data)
        }
    }

    /**
     * The previous state is ignored; only the new one reaches dialog observers.
     */
    override fun onStateChanged(fromState: LudoState, toState: LudoState) {
        dialogEvents.emit(toState, false)
    }

    /**
     * ludoManager is reset to idle only after the base class has attached the views.
     */
    override fun attachGameView(
        gameContainer: ZalvoVoWebView,
        boardView: View,
        data: ConsumptionRecord
    ) {
        super.attachGameView(gameContainer, boardView, data)
        ludoManager.resetToIdle()
    }

    override fun onGameShown() {
        ludoManager.addListener(this)
    }

    /**
     * The listener is removed before finishGame, so any state change that finishing reports does
     * not reach onStateChanged here.
     */
    override fun onGameHidden() {
        ludoManager.removeListener(this)
        resetGameManager()
        ludoManager.finishGame()
    }

    fun resetGameManager() {
        zalvoVoManager.resetGame(HistoryVisitor())
    }

    /**
     * Performs the same reset as resetGameManager.
     */
    fun sendHistory() {
        zalvoVoManager.resetGame(HistoryVisitor())
    }

    /**
     * Order matters: startGame runs only after completeStartGameData has filled avatar paths,
     * seats and audience flag. enterGameDataLiveData gets the same object earlier, before those
     * fields are set.
     */
    fun enterGame(data: ItemSpacingDecoration) {
        getOrCreateScope().launch {
            audienceJoinResultLiveData.emit(null)
            ludoManager.prepareGame(data.gameId, data.roomId)
            enterGameDataLiveData.emit(data)
            completeStartGameData(data)
            zalvoVoManager.startGame(data)
        }
    }

    /**
     * Only MATCH uses the selected player count; TEAM always sends four players. The room type is
     * always CHAT_ROOM.
     */
    private fun getGameConfigInfo(type: LudoGameType, roomId: Long): GameConfigInfo {
        return GameConfigInfo(
            Game.LUDO.type,
            type.type,
            gameMode.mode,
            magicMode.mode,
            (if (type == LudoGameType.MATCH) {
                playerCount
            } else {
                LudoPlayerCount.PLAYER_4
            }).count,
            CocosRoomType.CHAT_ROOM.type,
            roomCapacity,
            roomId
        )
    }

    /**
     * Mutates data in place: avatar URLs are resized, files cached on disk, and the player map,
     * audience flag and seats are set before the caller starts the game.
     */
    private suspend fun completeStartGameData(data: ItemSpacingDecoration) {
        val players = data.players
        val playerMap = hashMapOf<Long, GamePlayerInfo>()
        val deferredFiles = mutableListOf<Deferred<Pair<Long, File?>>>()
        players.forEach {
            val avatarUrl = getImageService().getResizedUrl(it.playerAvatarUrl, AVATAR_SIZE, AVATAR_SIZE)
            // The GIF check reads avatarUrl while the resize used playerAvatarUrl; a GIF is also
            // loaded through the image service with a callback that does nothing.
            if (it.avatarUrl.isGif()) {
                getImageService().loadImage(avatarUrl, EmptyCallback())
            }
            it.playerAvatarUrl = avatarUrl
            // One IO coroutine per player prefetches the resized avatar and returns its cache
            // file; awaitAll below waits for every one and fails if any of them fails.
            val deferred = CoroutineScope(Dispatcher.io).async {
                it.playerId to getImageService().run { prefetchToDiskCache(avatarUrl); getCacheFile(avatarUrl) }
            }
            deferredFiles.add(deferred)
            playerMap[it.playerId] = it
        }
        deferredFiles.awaitAll().forEach {
            // A player without a cached file gets an empty avatar path.
            playerMap[it.first]?.playerAvatarPath = it.second?.absolutePath ?: ""
        }
        data.playerMap = playerMap
        val currentUserId = data.hostId
        val localPlayerId = ProfileModule.currentUid
        val localPlayer = players.find { it.playerId == localPlayerId }
        val isAudience = localPlayer == null
        data.isAudience = isAudience
        // The viewed seat is the local player's own, or for audiences the host's, or seat 0 if the
        // host is not seated. Example with four players and currentIndex 2: seats 2, 3, 0, 1 get
        // suffix indexes 0, 1, 2, 3; with two players and currentIndex 1, seat 1 gets 0 and seat 0
        // gets (3*2)%4 = 2. An index outside the list gives an empty suffix.
        val currentIndex = if (isAudience) {
            players.indexOfFirst {
                it.playerId == currentUserId
            }.takeIf {
                it != -1
            } ?: 0
        } else {
            players.indexOfFirst {
                it.isSelf(localPlayerId)
            }
        }
        // Colors rotate so the viewed seat starts at the first color; two-player games skip every other color.
        data.seats = players.mapIndexed { index, gamePlayerInfo ->
            createPlayerData(
                isAudience,
                currentUserId,
                gamePlayerInfo,
                chessColorSuffixList.getOrNull(
                        ((index - currentIndex + 4) * (if (players.size == 2) 2 else 1)) % 4
                ) ?: ""
            )
        }
        // Clears extra so it is not passed on with the started game.
        data.extra = null
    }

    private fun createPlayerData(
        isAudience: Boolean,
        currentUserId: Long,
        player: GamePlayerInfo,
        suffix: String,
        mockBag: Boolean = false
    ): GameEntryData {
        return GameEntryData(
            uid = player.playerId,
            diceUrl = resolveSkinPath(
                "",
                "",
                LudoSkinGoodType.LUDO_DICE,
                suffix
            ).let { "file://${
                it ?: ""
            }" },
            chessUrl = resolveSkinPath(
                "",
                "",
                LudoSkinGoodType.LUDO_CHESS,
                suffix
            ).let { "file://${
                it ?: ""
            }" }
        ).apply {
            // Only the viewed seat gets a theme: the local player's own seat, or the host's seat
            // when watching.
            if (player.isSelf(ProfileModule.currentUid) || (isAudience && player.playerId == currentUserId)) {
                themeUrl = "file://${
                    resolveSkinPath(
                        "",
                        "",
                        LudoSkinGoodType.LUDO_THEME,
                        suffix
                    ) ?: ""
                }"
            }
        }
    }

    /**
     * Resolves through StoreModule; every call in this class passes empty basePath and recordId.
     */
    private fun resolveSkinPath(
        basePath: String,
        recordId: String,
        type: LudoSkinGoodType,
        suffix: String
    ): String? {
        return StoreModule.resolveLudoAssetPath(basePath, recordId, type, suffix)
    }

    fun navigateTo(page: LudoGamePage) {
        gamePageLiveData.emit(page)
    }

    /**
     * Listener with no overrides, used where the GIF preload result is not needed.
     */
    private class EmptyCallback : ReferenceListener

    fun onMicStatusChanged(changed: List<UserMicStatus>) {
        // Mic changes go to the game only while the dialog state is gaming, with one message per
        // changed user.
        if (currentDialogState is LudoGamingState) {
            changed.forEach {
                sendToGame(NativeToGameOp.MIC_STATUS, ViewUtils(it.uid, it.micStatus.status))
            }
        }
    }

    /**
     * Keeps the memory map and the persisted value for this type and mode in step, so roomCapacity
     * reads the same count either way.
     */
    override fun setGameModeAndCount(gameMode: LudoGameMode, count: Int) {
        modeRoomCapacity[gameMode.mode] = count
        LudoLocalService.setModeBetCoins(gameType, gameMode, count)
    }

    override fun setGameMode(mode: LudoGameMode) {
        gameModeLiveData.emit(mode)
        LudoLocalService.setLastGameMode(gameType, mode)
    }

    /**
     * For each mode, saved non-empty options win, else getStakeOptions. The saved count is kept
     * only if it is among the options, else the first option is chosen; for example, options [100,
     * 500] with 200 saved select 100.
     */
    override fun setGameType(type: LudoGameType) {
        gameTypeLiveData.emit(type)
        froJsonErrorNull<HashMap<Int, List<Int>>>(
            LudoLocalService.getBetCoins(type)
        ).let { map ->
            LudoGameMode.entries.forEach { mode ->
                val betCoins = map?.get(mode.mode)?.takeIf {
                    it.isNotEmpty()
                } ?: getStakeOptions(type, mode)
                betCoinOptions[mode.mode] = betCoins
                // Reads the count through gameType, which the emit above has just changed.
                val selectedCount = LudoLocalService.getModeBetCoins(gameType, mode).takeIf {
                    betCoins.contains(it)
                } ?: betCoins[0]
                setGameModeAndCount(mode, selectedCount)
            }
        }
    }

    override fun setMagicMode(mode: LudoMagicMode) {
        // Emits first, then persists under the current game type, as the other setters do.
        magicModeLiveData.emit(mode)
        LudoLocalService.setLastMagicMode(gameType, mode)
    }

    override fun setPlayerCount(count: LudoPlayerCount) {
        playerCountLiveData.emit(count)
        LudoLocalService.setLastPlayerCount(gameType, count)
    }

    private companion object {
        /** The size, in px, of the players' avatars the game is handed (chosen: the board's avatar frame). */
        const val AVATAR_SIZE = 120
    }
}
