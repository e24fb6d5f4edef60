/*
 * Connects the room's game controller to the UI. In init the view model registers itself as the
 * controller's listener, and onCleared removes it. Controller callbacks are re-emitted as LiveData
 * values and events. onGameInfo compares each new game info with the previous one and dispatches
 * only the first field that changed. Most action methods launch a coroutine, read the current game
 * info, call GamePlatformApi and return a new SingleLiveData that receives the result later; when
 * there is no game info, they emit a CommonDataNullError failure.
 */
package com.lanlatix.weparty.room.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import androidx.lifecycle.LiveData as ExtLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as MutableExtLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameInviteNotify
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.game.gamehub.getGameHubManager
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraMagicMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoMagicMode
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.zalvovo.bridge.AudienceExitReq
import app.zalvovo.bridge.AudienceJoinReq
import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.GameRoomRequest
import app.zalvovo.bridge.GameTypeInfo
import app.zalvovo.bridge.StartGameRequest
import app.zalvovo.api.GamePlatformApi
import app.common.data.Result2
import app.chat.panel.ChatPanelController
import app.room.notify.UserMicStatus
import room.listener.GameListener
import kotlinx.coroutines.launch

class RoomGameViewModel : BaseViewModel(), GameListener, ChatPanelController {
    /**
     * Resolved lazily from the App network service on first use, so nothing is fetched until an
     * action method calls the API.
     */
    private val commonGameHttpService: GamePlatformApi by lazy {
        App.instance.networkService.get(GamePlatformApi::class.java)
    }

    /**
     * Lazy, but init reads it straight away, so it is resolved during construction.
     */
    private val roomGameController by lazy { getRoomService().roomGameController }
    /**
     * The last game info seen, which onGameInfo compares against. It is set in init so that the
     * first callback has a previous value to compare with.
     */
    private var currentGameInfo: RoomGameInfo? = null
    val gameInfoLiveData = MutableLiveData<RoomGameInfo?>()
    /**
     * Written only by onMicSeatsChanged, which passes the controller's map unchanged.
     */
    val micSeatsLiveData: LiveData<Map<Int, JaldeVikInfo>> = MutableLiveData()

    override val panelItems: LiveData<List<UserMicStatus>> = MutableLiveData()

    /**
     * Copies the controller's seat map with toMap and keeps only the non-empty seats. Keys are
     * unchanged, so for seats {0: empty, 1: taken} the result is {1: taken}.
     */
    fun getOccupiedSeats(): Map<Int, JaldeVikInfo> {
        val micPlayers = roomGameController.gameMicSeats.toMap()
        return micPlayers.filterValues { !it.isSeatEmpty }
    }

    fun isUserInGame(uid: Long) = roomGameController.isGameRunning(uid)

    /**
     * True only while the panel status is Expanding. Before any status is emitted, the value is
     * null and this gives false.
     */
    override val isInputEnabled: Boolean
        get() = chatPanelStatusLiveData.value == RoomChatMessagePanelStatus.Expanding

    /**
     * Asks the controller whether a game is running for the logged-in account's uid.
     */
    override val isPanelVisible: Boolean
        get() {
            val gameId = AccountModule.instance.getUid()
            val isRunning = roomGameController.isGameRunning(gameId)
            return isRunning
        }

    val gameUpdateEvent  = MutableExtLiveData<RoomGameInfo>()
    /**
     * Filled by onGameStatusChanged. gameDismissEvent below is filled by onGameReset, which also
     * runs after a successful close.
     */
    val gameOpenEvent = MutablePendingLiveData<RoomGameInfo>()
    val gameDismissEvent = MutablePendingLiveData<Unit>()
    val gameInviteLiveData: ExtLiveData<GameInviteNotify> = MutableExtLiveData()
    val chatPanelStatusLiveData = MutablePendingLiveData<RoomChatMessagePanelStatus>()

    /**
     * The next four streams are fed by the dispatch methods that onGameInfo calls when a field
     * changes.
     */
    val gameLiveData = MutablePendingLiveData<Game>()
    val gameTypeLiveData = MutablePendingLiveData<Int>()
    val gameModeLiveData = MutablePendingLiveData<Int>()
    val gameMagicModeLiveData = MutablePendingLiveData<Int>()
    val magicTypeLiveData = MutablePendingLiveData<Int>()
    /**
     * Registration here must be paired with removeListener in onCleared. If the initial snapshot
     * is null, the first onGameInfo call dispatches nothing.
     */
    init {
        roomGameController.addListener(this)
        currentGameInfo = fetchCurrentGameInfo()
    }

    fun fetchCurrentGameInfo() : RoomGameInfo?{
        return roomGameController.getRoomGameInfo()
    }
    override fun onCleared() {
        super.onCleared()
        roomGameController.removeListener(this)
    }

    /**
     * Sends the current info's game and roomId to startGame. The LiveData is returned at once and
     * receives exactly one result from the coroutine.
     */
    fun startRoomGame(): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val gameInfo = roomGameController.getRoomGameInfo() ?: return@launch liveData.emit2(
                Result2.Failure(CommonDataNullError())
            )
            liveData.emit2(commonGameHttpService.startGame(StartGameRequest(game = GameTypeInfo(gameInfo.game), gameInfo.roomId)))
        }
        return liveData
    }

    /**
     * Does not read the controller. It emits whatever fetchItemInfo returns for the given game.
     */
    fun startGame(game: Game): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val gameDetailItem = getGameHubManager().fetchItemInfo(game)
            liveData.emit2(gameDetailItem)
        }
        return liveData
    }

    /**
     * Needs game info with a non-empty gameId, or it fails with CommonDataNullError. A null
     * gameMeta is sent as an empty string.
     */
    fun audienceExit(): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val gameInfo = roomGameController.getRoomGameInfo()
            if ((gameInfo == null) ||gameInfo.gameId.isEmpty()) {
                liveData.emit2(
                    Result2.Failure(CommonDataNullError())
                )
                return@launch
            }
            val result =  commonGameHttpService.exitAudience(
                AudienceExitReq(
                    gameId = gameInfo.gameId,
                    gameMeta = gameInfo.gameMeta.orEmpty()
                )
            )
            // The success body is unwrapped one level. For example, Success with inner data null
            // becomes Failure(CommonDataNullError), while Success with inner data X becomes
            // Success(X).
            val finalResult = if (result is Result2.Success) {
                val data = result.data.data
                if (data == null) {
                    Result2.Failure(CommonDataNullError())
                } else {
                    Result2.Success(data)
                }
            } else {
                result
            }
            liveData.emit2(finalResult)
        }
        return liveData
    }

    /**
     * Has the same preconditions and request fields as audienceExit, but the call goes to
     * joinAudience and the result is typed.
     */
    fun audienceJoin(): LiveData<Result2<AudienceJoinResult>> {
        val liveData = SingleLiveData<Result2<AudienceJoinResult>>()
        getOrCreateScope().launch {
            val gameInfo = roomGameController.getRoomGameInfo()
            if ((gameInfo == null) || gameInfo.gameId.isEmpty()) {
                liveData.emit2(Result2.Failure(CommonDataNullError()))
                return@launch
            }
            val result = commonGameHttpService.joinAudience(
                AudienceJoinReq(
                    gameId = gameInfo.gameId,
                    gameMeta = gameInfo.gameMeta.orEmpty()
                )
            )
            // A success is unwrapped to its inner data (none is a CommonDataNullError failure, as
            // in audienceExit). Failures pass through as they are.
            val finalResult: Result2<AudienceJoinResult> = when (result) {
                is Result2.Success -> result.data.data?.let { Result2.Success(it) }
                    ?: Result2.Failure(CommonDataNullError())
                is Result2.Failure -> result
            }
            liveData.emit2(finalResult)
        }
        return liveData
    }

    // 结束游戏
    override fun close(): LiveData<Result2<Any>> {
        // Closes the game using the current info's game and roomId. Only a successful response
        // triggers onGameReset, so gameDismissEvent is emitted before the result reaches the
        // returned LiveData. A failure is emitted without a reset.
        val resultLiveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val gameInfo = roomGameController.getRoomGameInfo() ?: run {
                resultLiveData.emit2(Result2.Failure(CommonDataNullError()))
                return@launch
            }
            val response = commonGameHttpService.closeRoomGame(GameRoomRequest(gameInfo.game, gameInfo.roomId))
            if (response is Result2.Success) {
                onGameReset()
            }
            resultLiveData.emit2(response)
        }
        return resultLiveData
    }

    /**
     * This overrides an interface member, so it may be called from outside as well as from close.
     */
    override fun onGameReset() {
        gameDismissEvent.emit2(Unit)
    }

    override fun setPanelStatus(status: RoomChatMessagePanelStatus) {
        chatPanelStatusLiveData.emit2(status)
    }

    /**
     * The snapshot is replaced before dispatching, and gameInfoLiveData always gets the new value,
     * even null. Dispatch happens only when both old and new values are non-null, and only for the
     * first field that differs, checked in the order game, type, mode, magic mode. For example, if
     * the game switches and the mode also changes, only gameLiveData is emitted.
     */
    override fun onGameInfo(info: RoomGameInfo?) {
        val oldGameInfo = currentGameInfo
        currentGameInfo = info
        gameInfoLiveData.emit2(info)
        if(oldGameInfo != null && info != null){
            if(oldGameInfo.game != info.game){
                dispatchGameSelected(Game.fromId(info.game))
            }
            else if(oldGameInfo.gameType != info.gameType){
                dispatchGameType(Game.fromId(info.game), info.gameType)
            }
            else if(oldGameInfo.gameMode != info.gameMode){
                dispatchGameMode(Game.fromId(info.game), info.gameMode)
            }
            else if(oldGameInfo.gameMagicMode != info.gameMagicMode){
                dispatchGameMagicMode(Game.fromId(info.game), info.gameMagicMode)
            }
        }
    }

    /**
     * Runs the inherited default first, then forwards the changed list to panelItems.
     */
    override fun onPlayersChanged(changed: List<UserMicStatus>) {
        super.onPlayersChanged(changed)
        panelItems.emit2(changed, false)
    }

    override fun onGameStatusChanged(gameInfo: RoomGameInfo) {
        gameOpenEvent.emit2(gameInfo)
    }

    override fun onGameInfoChanged(gameInfo: RoomGameInfo) {
        gameUpdateEvent.emit2(gameInfo)
    }

    /**
     * Mirrors every mic seat update into micSeatsLiveData. getOccupiedSeats instead reads the
     * controller directly.
     */
    override fun onMicSeatsChanged(micPlayer: Map<Int, JaldeVikInfo>) {
        micSeatsLiveData.emit2(micPlayer, false)
    }

    override fun onGameInvite(gameInviteNotify: GameInviteNotify) {
        gameInviteLiveData.emit2(gameInviteNotify, false)
    }



    fun dispatchGameMode(game: Game?, gameMode: Int) {
        // A null game, a game other than LUDO, RALSATRA or UNO, or a mode value that fromValue
        // cannot resolve returns without emitting. The emitted value is the resolved enum's mode,
        // not the raw argument.
        when (game ?: return) {
            Game.LUDO -> {
                gameModeLiveData.emit2(
                    (LudoGameMode.fromValue(gameMode) ?: return).mode
                )
            }

            Game.RALSATRA -> {
                gameModeLiveData.emit2(
                    (RalsatraGameMode.fromValue(gameMode) ?: return).mode
                )
            }
            Game.UNO -> {
                gameModeLiveData.emit2(
                    (UnoGameMode.fromValue(gameMode) ?: return).mode
                )
            }
            else -> {}
        }

    }

    fun dispatchGameSelected(game: Game?) {
        if (game == null) return
        gameLiveData.emit2(game)
    }

    /**
     * Follows the same pattern as dispatchGameMode, but uses the magic mode enums. The gameMode
     * parameter holds the magic mode value, and an unresolved value or an unknown game emits
     * nothing.
     */
    fun dispatchGameMagicMode(game: Game?, gameMode: Int) {
        when (game ?: return) {
            Game.LUDO -> {
                gameMagicModeLiveData.emit2(
                    (LudoMagicMode.fromValue(gameMode) ?: return).mode
                )
            }
            Game.RALSATRA -> {
                gameMagicModeLiveData.emit2(
                    (RalsatraMagicMode.fromValue(gameMode) ?: return).mode
                )
            }
            Game.UNO -> {
                gameMagicModeLiveData.emit2(
                    (UnoMagicMode.fromValue(gameMode) ?: return).mode
                )
            }
            else -> {}
        }

    }

    /**
     * Resolves the raw type through the game's type enum and emits its type field. A null game, an
     * unknown game or an unresolved value returns without emitting.
     */
    fun dispatchGameType(game: Game?, gameType: Int) {
        when (game ?: return) {
            Game.LUDO -> {
                gameTypeLiveData.emit2((LudoGameType.fromValue(gameType) ?: return).type)
            }
            Game.RALSATRA -> {
                gameTypeLiveData.emit2((RalsatraGameType.fromValue(gameType) ?: return).type)
            }
            Game.UNO -> {
                gameTypeLiveData.emit2((UnoGameType.fromValue(gameType) ?: return).type)
            }
            else -> {}
        }

    }


}
