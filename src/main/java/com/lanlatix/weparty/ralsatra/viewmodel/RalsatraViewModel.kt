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
import ralsatra.dialog.RalsatraGamingState
import ralsatra.dialog.RalsatraInitState
import ralsatra.dialog.RalsatraState
import ralsatra.gamerules.betOptions
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.image.getImageService as imageService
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

internal class RalsatraViewModel : BaseCocosWebGameViewModel<RalsatraGameType, RalsatraGameMode, RalsatraMagicMode, RalsatraPlayerCount>(), RalsatraViewModel2, GameCallback {

    override val game: Game = Game.RALSATRA

    override val stateLiveData: PendingLiveData<RalsatraState> = MutableLiveData()
    override val gameStateLiveData: RalsatraState
        get() = stateLiveData.value ?: RalsatraInitState()

    override val gameType: RalsatraGameType get() = gameTypeLiveData.value ?: RalsatraGameType.MATCH

    override val gameMode: RalsatraGameMode
        get() = gameModeLiveData.value ?: RalsatraGameMode.fromMode(RalsatraLocalService.getLastGameMode(gameType))
            ?: RalsatraGameMode.CLASSIC

    override val magicMode: RalsatraMagicMode
        get() = magicModeLiveData.value ?: RalsatraMagicMode.fromMode(RalsatraLocalService.getLastMagicMode(gameType))
            ?: RalsatraMagicMode.CLOSE


    override val playerCount: RalsatraPlayerCount
        get() = playerCountLiveData.value ?: RalsatraPlayerCount.fromCount(RalsatraLocalService.getLastPlayerCount(gameType))
            ?: RalsatraPlayerCount.PLAYER_2

    /**
     * In-memory selection first, then the bet last saved for this type and mode.
     */
    override val roomCapacity: Int
        get() = modeValues[gameMode.mode] ?: RalsatraLocalService.getModeBetCoins(gameType, gameMode)

    private var modeOptions = HashMap<Int, List<Int>>()
    /**
     * Empty until getBetCoins or loadModeOptions has filled modeOptions for the current mode.
     */
    override val playerCountOptions: List<Int>
        get() = modeOptions[gameMode.mode].orEmpty()

    val modeDataLiveData: PendingLiveData<ItemSpacingDecoration> = MutableLiveData()

    override val seatLiveData: PendingLiveData<AudienceJoinResult> = MutableLiveData()

    override val rankRewardsLiveData: PendingLiveData<List<GameRewardData>> = MutableLiveData()


    val pageLiveData: PendingLiveData<RalsatraGamePage> = MutableLiveData()

    override fun getBetCoins(): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        whenViewModelScope.launch {
            val type = gameType
            // Server options keyed by game type, then by mode value; a null or empty map reports a
            // failure and leaves modeOptions unchanged.
            val gameData = GameModule.loadGameConfigMap(Game.RALSATRA, type.type)[type.type]
            if (gameData.isNullOrEmpty()) {
                liveData.emit(DataResource.Failure(CommonDataNullError()))
            } else {
                RalsatraGameMode.entries.forEach {
                    // Fallback per mode: server list, else the list already held, else the
                    // built-in betOptions for this type.
                    val options = gameData[it.mode].orEmpty().ifEmpty {
                        modeOptions[it.mode]
                    }
                    modeOptions[it.mode] = options ?: type.betOptions(it)
                }
                // Persisted as JSON so loadModeOptions can rebuild the options without a network
                // call.
                RalsatraLocalService.setBetCoins(type, toJson2(gameData) ?: "")
                liveData.emit(DataResource.Success(Any()))
            }
        }
        return liveData
    }

    override fun exitGame(): LiveData<DataResource<Any>> {
        gameManager.reset()
        val liveData = SingleLiveData<DataResource<Any>>()
        // A standalone main-thread scope, not whenViewModelScope, so the start request and the
        // state reset are not tied to this ViewModel's scope.
        CoroutineScope(Dispatcher.main()).launch {
            val data = RoomModule.startGame(Game.RALSATRA)
            ralsatraManager.setState(RalsatraInitState())
            liveData.emit(data)
        }
        return liveData
    }

    override fun createRoomGame(roomId: Long): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        whenViewModelScope.launch {
            when (gameType) {
                RalsatraGameType.MATCH -> {
                    val config = buildGameConfig(RalsatraGameType.MATCH, roomId)
                    val data = ralsatraManager.createGame(config)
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
        ralsatraManager.exit()
    }

    override fun onGameStart() {
        super.onGameStart()
        ralsatraManager.start()
    }

    override fun onPlayerChanged(fromState: RalsatraState, toState: RalsatraState) {
        stateLiveData.emit(toState, false)
    }

    override fun attachGameView(gameContainer: ZalvoVoWebView, boardView: View, data: ConsumptionRecord) {
        super.attachGameView(gameContainer, boardView, data)
        ralsatraManager.attach()
    }

    override fun onGameShown() {
        ralsatraManager.register(this)
    }

    override fun onGameHidden() {
        // Unregisters first so the manager stops calling back into this ViewModel before the state
        // is reset and released.
        ralsatraManager.unregister(this)
        resetGameState()
        ralsatraManager.release()
    }

    /**
     * The player count sent is always two, whatever playerCount holds.
     */
    fun buildGameConfig(type: RalsatraGameType, roomId: Long): GameConfigInfo {
        return GameConfigInfo(Game.RALSATRA.type, type.type, gameMode.mode,
            magicMode.mode, RalsatraPlayerCount.PLAYER_2.count,
            CocosRoomType.CHAT_ROOM.type, roomCapacity, roomId)
    }

    fun onMicStatusChanged(changed: List<UserMicStatus>) {
        // Mic changes are forwarded to the game only while a match is in progress; otherwise they
        // are dropped.
        if (gameStateLiveData is RalsatraGamingState) changed.forEach {
            sendToGame(NativeToGameOp.MIC_STATUS, ViewUtils(it.uid, it.micStatus.status))
        }
    }

    fun updatePage(page: RalsatraGamePage) {
        pageLiveData.emit(page)
    }

    override fun notifyLeave() {
        gameManager.accept(HistoryVisitor())
    }

    override fun setGameMode(mode: RalsatraGameMode) {
        gameModeLiveData.emit(mode)
        RalsatraLocalService.setLastGameMode(gameType, mode)
    }

    private var modeValues = hashMapOf<Int, Int>()

    override fun setModeValue(gameMode: RalsatraGameMode, value: Int) {
        modeValues[gameMode.mode] = value
        RalsatraLocalService.setModeBetCoins(gameType, gameMode, value)
    }

    override fun loadModeOptions(type: RalsatraGameType) {
        // Emitted first so the gameType getter returns this type in the local-service calls below.
        gameTypeLiveData.emit(type)
        val coins = RalsatraLocalService.getBetCoins(type)
        // Stored JSON that is missing or malformed logs an error and falls back to the built-in
        // options.
        val values = try {
            gson.fromJson<HashMap<Int, List<Int>>>(coins, object : TypeToken<java.util.HashMap<Int, List<Int>>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        RalsatraGameMode.entries.forEach {
            val values = values?.get(it.mode).orEmpty().ifEmpty {
                type.betOptions(it)
            }
            modeOptions[it.mode] = values
            var value = RalsatraLocalService.getModeBetCoins(gameType, gameMode)
            // A stored bet missing from the list is replaced by the first option, so each list
            // must be non-empty or values[0] throws.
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

    override fun resetGameState() {
        gameManager.reset()
    }

    override fun enterGame(data: ItemSpacingDecoration) {
        whenViewModelScope.launch {
            seatLiveData.emit(null)
            ralsatraManager.enterRoom(data.roomId(), data.gameType())
            modeDataLiveData.emit(data)
            // Suspends until every avatar download finishes, so gameManager.enterGame receives
            // players with local avatar paths filled in.
            completeStartGameData(data)
            gameManager.enterGame(data)
        }
    }

    private suspend fun completeStartGameData(data: ItemSpacingDecoration) {
        val playerList: MutableList<GamePlayerInfo> = data.players()
        val map = HashMap<Long, GamePlayerInfo>()
        val jobs = playerList.map {
            // Avatar URL is rebuilt as a square of gameManager.avatarSize() and written back to
            // the player.
            val avatarUrl = imageService().buildUrl(it.playerAvatarUrl, gameManager.avatarSize(), gameManager.avatarSize())
            if (it.avatarUrl.isGif()) imageService().load(avatarUrl, object : ReferenceListener {})
            it.playerAvatarUrl = avatarUrl
            // Downloads run in parallel on the IO dispatcher; a null file leaves that player's
            // avatar path empty.
            val job: Deferred<Pair<Long, File?>> = CoroutineScope(Dispatcher.io()).async {
                it.playerId to imageService().downloadFile(avatarUrl)
            }
            // Keyed by playerId, so a repeated id keeps only the last player.
            map[it.playerId] = it
            job
        }
        jobs.awaitAll().forEach {
            map[it.first]?.playerAvatarPath = it.second?.absolutePath.orEmpty()
        }
        data.setPlayerMap(map)
        // The current user counts as audience when no player has their uid.
        data.setAudience(playerList.firstOrNull { it.playerId == ProfileModule.currentUid } == null)
        data.setError(null)
        data.setGameConfig(null)
    }
}
