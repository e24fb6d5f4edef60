/*
 * Drives an UNO game shown in a Cocos web view inside a chat room. It keeps the chosen game type,
 * mode and magic mode, plus a player count per mode, and from them builds the GameConfigInfo that
 * starts a room game. Settings flow from setGameType, which rebuilds betCoinsMap and
 * playerCountMap from UnoLocalService, and from getBetCoins, which refreshes the options from
 * GameModule, into roomCapacity and createGameConfig. Once onGameShown registers this object with
 * the uno manager, game events arrive through the overrides and are published on the state, data
 * and reward LiveData.
 */
package com.lanlatix.weparty.uno.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import uno.config.getBetAmounts
import android.webkit.URLUtil
import app.common.data.AppBaseHolder
import app.image.listener.ReferenceListener
import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.CocosViewData
import app.zalvovo.bridge.ConsumptionRecord
import app.zalvovo.bridge.HistoryVisitor
import app.zalvovo.bridge.ItemSpacingDecoration
import app.zalvovo.bridge.ViewUtils
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.image.getImageService as imageService
import androidx.lifecycle.LiveData as BaseLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.zalvovo.data.CocosRoomType
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import com.lanlatix.weparty.zalvovo.data.NativeToGameOp
import com.lanlatix.weparty.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.weparty.zalvovo.viewmodel.GameSettingsHost
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoMagicMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoPlayerCount
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.uno.data.UnoGamePage
import com.lanlatix.weparty.uno.datasource.local.UnoLocalService
import com.lanlatix.weparty.uno.manager.unoManager as uno
import com.google.gson.reflect.TypeToken
import app.common.data.Result2 as DataResponse
import game.callback3.GameRewardCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.room.notify.UserMicStatus
import app.uno.UnoGameViewModel
import app.rocket.data.GamingState
import app.rocket.data.InitState
import app.rocket.data.UnoState
import java.io.File

class UnoViewModel : BaseCocosWebGameViewModel<UnoGameType, UnoGameMode, UnoMagicMode, UnoPlayerCount>(),
    GameSettingsHost<UnoGameType, UnoGameMode, UnoMagicMode, UnoPlayerCount>,
    UnoGameViewModel, GameRewardCallback {

    override val game: Game = Game.UNO

    /**
     * Within this class, only onSeatSwapped writes this; getCurrentState reads it and treats an
     * empty value as InitState.
     */
    private val stateLiveData: PendingLiveData<UnoState> = MutablePendingLiveData()
    private val pageLiveData: BaseLiveData<UnoGamePage> = MutableLiveData()
    private val gameDataLiveData: BaseLiveData<ItemSpacingDecoration> = MutableLiveData()
    /**
     * Holds the latest AudienceJoinResult from onLoadDataChanged; enterGame clears it to null
     * before a new game starts.
     */
    private val dataLiveData: BaseLiveData<AudienceJoinResult?> = MutableLiveData()
    private val rankRewardsLiveData: BaseLiveData<List<GameRewardData>> = MutableLiveData()

    // game mode -> selectable bet coins
    private var betCoinsMap = HashMap<Int, List<Int>>()

    // game mode -> selected value
    private var playerCountMap = HashMap<Int, Int>()

    /**
     * Rank rewards from onRewardsReceived reach the UI only through this and rankRewardsLiveData.
     */
    private fun postRankRewards(rewardsData: List<GameRewardData>) {
        emit(getRankRewardsLiveData(), rewardsData)
    }

    /**
     * Starts the game on the uno manager with a config built for the current mode, and hands back
     * a one-shot LiveData that gets the manager's result once the coroutine finishes.
     */
    fun createRoomGame(roomId: Long): LiveData<DataResponse<Any>> {
        val liveData = SingleLiveData<DataResponse<Any>>()
        getOrCreateScope().launch {
            val result = when (getGameType()) {
                UnoGameType.MATCH -> uno.startGame(createGameConfig(UnoGameType.MATCH, roomId))
            }
            emit(liveData, result)
        }
        return liveData
    }

    fun getStateLiveData(): PendingLiveData<UnoState> = stateLiveData

    /** Creates the room's game in the room [roomId] names (the room owner's uid). */
    override fun fetchRocket(roomId: Long): LiveData<DataResponse<Any>> = createRoomGame(roomId)

    override fun observeRocketResult(): PendingLiveData<UnoState> = getStateLiveData()

    override fun onGameStateChanged(state: AudienceJoinResult) = onLoadDataChanged(state)

    fun onLoadDataChanged(data: AudienceJoinResult) {
        updateValue(getDataLiveData(), data, false)
    }

    /**
     * Reads the player count setModeValue last stored in playerCountMap for the current mode;
     * before any is set, it uses the value UnoLocalService saved for that type and mode.
     */
    override val roomCapacity: Int
        get() {
            val capacity = playerCountMap[getGameMode().mode]
            return capacity ?: UnoLocalService.getBetCoinsByMode(getGameType(), getGameMode())
        }

    override fun onRewardsReceived(rankRewards: List<GameRewardData>) {
        postRankRewards(rankRewards)
    }

    /**
     * Stops the uno manager after the base class has handled the exit.
     */
    override fun onGameExit() {
        super.onGameExit()
        uno.stop()
    }

    override fun onGameStart() {
        super.onGameStart()
        uno.destroy()
    }

    /**
     * Resets zalvoVoManager at once, then leaves the game on a new background CoroutineScope
     * rather than getOrCreateScope(). It feeds InitState to the uno manager before the leave
     * response is emitted.
     */
    override fun exitGame(): LiveData<DataResponse<Any>> {
        zalvoVoManager.resetGame(HistoryVisitor())
        val liveData = SingleLiveData<DataResponse<Any>>()
        CoroutineScope(Dispatcher.background()).launch {
            val response = RoomModule.leaveGame(Game.UNO)
            uno.handleEvent(InitState())
            emit(liveData, response)
        }
        return liveData
    }

    override fun setResultListener(result: ItemSpacingDecoration) = enterGame(result)

    /**
     * The same ItemSpacingDecoration is emitted on gameDataLiveData and then filled in by
     * completeStartGameData, so observers hold an object that changes after emission.
     */
    fun enterGame(data: ItemSpacingDecoration) {
        getOrCreateScope().launch {
            emit(getDataLiveData(), null)
            uno.sendMessage(data.gameId, data.roomId)
            emit(getGameDataLiveData(), data)

            // Must finish before zalvoVoManager.startGame, because it sets playerMap, the avatar
            // paths and isAudience that the game is started with.
            completeStartGameData(data)
            zalvoVoManager.startGame(data)
        }
    }

    /**
     * The uno manager is started only after the base class has attached the web view.
     */
    override fun attachGameView(gameContainer: ZalvoVoWebView, boardView: View, data: ConsumptionRecord) {
        super.attachGameView(gameContainer, boardView, data)
        uno.start()
    }

    /**
     * This listener registration is undone in onGameHidden, together with a reset of both the game
     * and the manager.
     */
    override fun onGameShown() {
        uno.addListener(this)
    }

    override fun onGameHidden() {
        uno.removeListener(this)
        resetGame()
        uno.reset()
    }

    /**
     * Always passes PLAYER_4 as the player count, whatever resolvePlayerCount() gives. The room
     * size goes in roomCapacity instead, so a stored count of 2 for the current mode yields a
     * config with 4 players and capacity 2.
     */
    fun createGameConfig(type: UnoGameType, roomId: Long): GameConfigInfo {
        return GameConfigInfo(
            Game.UNO.type,
            type.type,
            getGameMode().mode,
            resolveMagicMode().mode,
            UnoPlayerCount.PLAYER_4.count,
            CocosRoomType.CHAT_ROOM.type,
            roomCapacity,
            roomId
        )
    }

    /**
     * Falls back in three steps: the live value, then the last count stored for the current game
     * type, then PLAYER_4 when the stored value matches no entry.
     */
    fun resolvePlayerCount(): UnoPlayerCount = playerCountLiveData.value
        ?: UnoPlayerCount.fromValue(UnoLocalService.getLastPlayerCount(getGameType()))
        ?: UnoPlayerCount.PLAYER_4

    fun getGameDataLiveData(): BaseLiveData<ItemSpacingDecoration> = gameDataLiveData

    /**
     * Uses the same fallback order as resolvePlayerCount, with CLASSIC as the final default.
     */
    override fun getGameMode(): UnoGameMode = gameModeLiveData.value
        ?: UnoGameMode.fromValue(UnoLocalService.getLastGameMode(getGameType()))
        ?: UnoGameMode.CLASSIC

    fun getDataLiveData(): BaseLiveData<AudienceJoinResult?> = dataLiveData

    override fun getMagicMode(): UnoMagicMode = resolveMagicMode()

    // Kept for this view model only: the local service stores no magic mode for UNO.
    override fun setMagicMode(magicMode: UnoMagicMode) {
        emit(magicModeLiveData, magicMode)
    }

    /**
     * Uses the same fallback order, with CLOSE as the final default. setMagicMode never writes to
     * the local service, so the stored value is only read here.
     */
    fun resolveMagicMode(): UnoMagicMode = magicModeLiveData.value
        ?: UnoMagicMode.fromValue(UnoLocalService.getLastMagicMode(getGameType()))
        ?: UnoMagicMode.CLOSE

    fun getRankRewardsLiveData(): BaseLiveData<List<GameRewardData>> = rankRewardsLiveData

    /**
     * Mic changes are dropped unless the current state is GamingState. Each user's status goes to
     * the game as its own MIC_STATUS message.
     */
    fun onMicStatusChanged(changed: List<UserMicStatus>) {
        if (getCurrentState() is GamingState) {
            changed.forEach {
                sendToGame(NativeToGameOp.MIC_STATUS, ViewUtils(it.uid, it.micStatus.status))
            }
        }
    }

    fun setPage(page: UnoGamePage) {
        emit(pageLiveData, page)
    }

    fun sendLeaveRequest() {
        zalvoVoManager.resetGame(HistoryVisitor())
    }

    /**
     * Persists the mode per game type, so getGameMode can restore it when the LiveData is empty.
     */
    override fun setGameMode(mode: UnoGameMode) {
        emit(gameModeLiveData, mode)
        UnoLocalService.saveLastGameMode(getGameType(), mode)
    }

    override fun setGameModeAndCount(gameMode: UnoGameMode, playerCount: Int) = setModeValue(gameMode, playerCount)

    /**
     * Writes the count both to memory and to UnoLocalService, keyed by mode, which is what
     * roomCapacity later reads.
     */
    fun setModeValue(gameMode: UnoGameMode, playCount: Int) {
        playerCountMap[gameMode.mode] = playCount
        UnoLocalService.saveBetCoinsByMode(getGameType(), gameMode, playCount)
    }

    /**
     * Rebuilds the options and selections for every UnoGameMode. The stored JSON map is parsed,
     * and any mode whose list is missing or empty gets getBetAmounts(type, mode). Each mode then
     * gets a player count that appears in its own list.
     */
    override fun setGameType(type: UnoGameType) {
        emit(gameTypeLiveData, type)
        val betCoins = UnoLocalService.getBetCoins(type)
        // A parse failure is logged and treated like no stored map, so every mode falls back to
        // the config defaults.
        val result = try {
            gson.fromJson<HashMap<Int, List<Int>>>(
                betCoins,
                object : TypeToken<HashMap<Int, List<Int>>>() {}.type
            )
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        UnoGameMode.entries.forEach { mode ->
            val modeBetCoins = if (result == null) {
                getBetAmounts(type, mode)
            } else {
                val list = result[mode.mode]
                if (list.isNullOrEmpty()) {
                    getBetAmounts(type, mode)
                } else {
                    list
                }
            }
            betCoinsMap[mode.mode] = modeBetCoins
            // Each mode keeps its own stored value only if it is in its own list, otherwise it
            // takes the list's first entry.
            val lastPlayerCount = UnoLocalService.getBetCoinsByMode(getGameType(), mode)
            // For a list of [2, 4, 6], a stored 4 is kept, while a stored 5 becomes 2.
            val roomCapacity = if (modeBetCoins.contains(lastPlayerCount)) {
                lastPlayerCount
            } else {
                modeBetCoins[0]
            }
            setModeValue(mode, roomCapacity)
        }
    }

    /**
     * Persists the count per game type for resolvePlayerCount.
     */
    override fun setPlayerCount(count: UnoPlayerCount) {
        emit(playerCountLiveData, count)
        UnoLocalService.saveLastPlayerCount(getGameType(), count)
    }

    override fun onSeatSwapped(fromState: UnoState, toState: UnoState) {
        updateValue(getStateLiveData(), toState, false)
    }

    /**
     * Unlike mode and magic mode, the game type is not restored from storage; it defaults to
     * MATCH.
     */
    override fun getGameType(): UnoGameType = gameTypeLiveData.value ?: UnoGameType.MATCH

    fun getPageLiveData(): BaseLiveData<UnoGamePage> = pageLiveData

    fun resetGame() {
        zalvoVoManager.resetGame(HistoryVisitor())
    }

    fun getCurrentState(): UnoState = getStateLiveData().value ?: InitState()

    /**
     * Empty until setGameType or getBetCoins has filled betCoinsMap for the current mode.
     */
    override fun getPlayerCountOptions(): List<Int> {
        return betCoinsMap[getGameMode().mode] ?: emptyList()
    }

    /**
     * Refreshes betCoinsMap for the current type from the server config. A null or empty map for
     * the type emits a Failure and leaves betCoinsMap unchanged.
     */
    fun getBetCoins(): LiveData<DataResponse<Any>> {
        val liveData = SingleLiveData<DataResponse<Any>>()
        getOrCreateScope().launch {
            val type = getGameType()
            val responseMap = GameModule.loadGameConfigMap(game, type.type)
            val modeMap = responseMap?.get(type.type)
            if (!modeMap.isNullOrEmpty()) {
                for (mode in UnoGameMode.entries) {
                    var list = modeMap[mode.mode]
                    if (list.isNullOrEmpty()) {
                        // fall back to the bet coins already known for this mode
                        list = betCoinsMap[mode.mode]
                    }
                    // Per mode, the server list wins when it is non-empty, then the list already
                    // held, then the config defaults. Only the options change here; playerCountMap
                    // keeps the values setGameType chose.
                    betCoinsMap[mode.mode] = list ?: getBetAmounts(type, mode)
                }
                // Saves the server's map as received, not the merged betCoinsMap, so modes it
                // lacks fall back again on the next setGameType.
                UnoLocalService.saveBetCoins(type, modeMap.toJson() ?: "")
                emit(liveData, DataResponse.Success(Any()))
            } else {
                emit(liveData, DataResponse.Failure(CommonDataNullError()))
            }
        }
        return liveData
    }

    /**
     * Resizes each player's avatar URL to AVATAR_SIZE square, starts loading it and, in parallel
     * on the IO dispatcher, looks up its cached file. After all lookups finish, each player gets
     * the file's absolute path, or an empty string when nothing is cached.
     */
    private suspend fun completeStartGameData(data: ItemSpacingDecoration) {
        val players = data.players
        val playMap = HashMap<Long, GamePlayerInfo>()
        val futures = ArrayList<Deferred<Pair<Long, File?>>>()
        players.forEach {
            val avatarUrl = imageService().getResizedUrl(
                it.playerAvatarUrl,
                AVATAR_SIZE,
                AVATAR_SIZE
            )
            // Only URLs that URLUtil accepts are loaded, but the cache lookup below still runs for
            // every player.
            if (URLUtil.isValidUrl(avatarUrl)) {
                imageService().loadImage(avatarUrl, object : ReferenceListener {})
            }
            it.playerAvatarUrl = avatarUrl
            futures.add(CoroutineScope(Dispatcher.io()).async {
                Pair(it.playerId, imageService().getCachedFile(avatarUrl))
            })
            // Players are keyed by playerId, so a later duplicate id replaces the earlier entry.
            playMap[it.playerId] = it
        }
        val playerAvatarList = futures.awaitAll()

        playerAvatarList.forEach {
            // Skips results whose player id is missing from playMap.
            val race = playMap[it.first] ?: return@forEach
            val playerAvatar = it.second?.absolutePath.orEmpty()
            race.playerAvatarPath = playerAvatar
        }
        data.playerMap = playMap

        // the current user is only watching when not among the players
        val currentUid = ProfileModule.getCurrentUid()
        data.isAudience = players.firstOrNull { it.playerId == currentUid } == null

        // extra and seats are cleared before the data is handed to zalvoVoManager.startGame.
        data.extra = null
        data.seats = null
    }

    override val gameTypesLiveData: PendingLiveData<CocosViewData> = MutablePendingLiveData()
    override val magicModesLiveData: PendingLiveData<CocosViewData> = MutablePendingLiveData()

    /** Each read leaves the running game (exitGame). */
    override val loadingLiveData: LiveData<DataResponse<Any>>
        get() = exitGame()

    /** Each read loads the bet coin options of the current game type (getBetCoins). */
    override val errorLiveData: LiveData<DataResponse<Any>>
        get() = getBetCoins()

    /**
     * Ignores the counts and always titles the room with the UNO game name.
     */
    override fun buildRoomTitle(currentCount: Int, minPlayerCount: Int?, maxPlayerCount: Int?): String = Game.nameOf(Game.UNO)

    override fun onGameReady() {
    }

    private companion object {
        /** The size, in px, of the players' avatars the game is handed (chosen, as for Ludo). */
        const val AVATAR_SIZE = 120
    }
}
