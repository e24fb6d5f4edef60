/*
 * Tracks the lifecycle of a UNO game for a single shared instance. It reacts to a start push and
 * calls the game platform API to create or leave a room game. Every state change goes through
 * changeGameState, which stores the new state, runs a hook for that state type and reports the old
 * and new state to callbacks. The game id, timestamp and start payload are written by sendMessage
 * and the push handler, and cleared on the idle state, so destroy only acts between those points.
 */
package com.lanlatix.weparty.uno.manager

import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.ViewBinding
import com.lanlatix.weparty.module.game.data.mapGamePlayConflictError
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUnSynchronize
import app.common.net.ApiResponse
import app.log.Logger3
import app.rocket.data.GamingState
import app.rocket.data.InitState
import app.rocket.data.UnoEmptyState
import app.rocket.data.UnoIdleState
import app.rocket.data.UnoState
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.module.account.AccountModule
import game.callback3.GameRewardCallback
import kotlinx.coroutines.launch
import app.zalvovo.api.GamePlatformApi

/**
 * Built on first access, and building it registers the push listener, so no start push is handled
 * until something reads unoManager.
 */
val unoManager: UnoGameManager by lazy { UnoManager() }

class UnoManager: BaseFrame<GameRewardCallback>(), UnoGameManager {

    private var roomGameId: String? = null
    private var gameId: String? = null
    private var gameTimestamp: Long? = null
    private var gameState: UnoState = InitState()

    private val commonGameHttpService: GamePlatformApi by lazyUnSynchronize {
        App.instance.networkService.createApi(GamePlatformApi::class.java)
    }
    private var startData: AudienceJoinResult? = null

    // Receives the UNO game start push for the logged-in user.
    private val startGameListener = object: TypedMessage<AudienceJoinResult>() {
        private val eventType = "game_uno_start"

        // Rejects null payloads, logged-out users and other game types, so dispatch only ever
        // receives UNO starts.
        override fun isValid(data: AudienceJoinResult?): Boolean {
            return data != null && AccountModule.instance.isLoggedIn() && data.gameType == Game.UNO.type
        }

        override fun getMessageType(): String {
            return eventType
        }

        override fun dispatch(data: AudienceJoinResult) {
            handleGameStart(data)
        }
    }

    init {
        App.instance.networkService.addListener(startGameListener)
    }

    override fun reset() {
        changeGameState(InitState(first = true))
    }

    override fun start() {
    }

    override fun stop() {
        changeGameState(UnoIdleState)
    }

    /**
     * Does nothing when no game id is stored; otherwise it reports an engine-originated
     * GamingState for that id.
     */
    override fun destroy() {
        gameId?.apply {
            changeGameState(GamingState(fromEngine = true, gameId = this))
        }
    }

    override suspend fun startGame(info: GameConfigInfo): Result2<Any> {
        val result = commonGameHttpService.initRoomGame(info)
        Logger3.logResult("tag_game_uno_flow", "createRoomGame, config:$info", result)
        when (result) {
            is Result2.Success -> {
                // The response is cast to ApiResponse carrying a GameConfigInfo; when its data is
                // null the call fails with CommonDataNullError and the state is left unchanged.
                val apiResponse = result.data as ApiResponse<*>
                val data = apiResponse.data as GameConfigInfo?
                if (data != null) {
                    changeGameState(UnoEmptyState)
                    // A null reward list is sent to callbacks as an empty list.
                    notifyCallbacks { it.onRewardsReceived(data.gameRewardInfoList.orEmpty()) }
                    return result
                }
                return Result2.Failure(CommonDataNullError())
            }
            is Result2.Failure -> {
                // The error is passed through mapGamePlayConflictError and the state is left
                // unchanged.
                return Result2.Failure(mapGamePlayConflictError(result.error))
            }
        }
    }

    // Leaves the game [roomId] names (its game id) in the room [uid] names.
    override suspend fun joinRoom(roomId: String, uid: Long): Result2<Any> {
        val viewInfo = ViewBinding(uid, roomId)
        val result = commonGameHttpService.exitPlayer(viewInfo)
        Logger3.logResult("tag_game_uno_flow", "exitGame, req:$viewInfo", result)
        when (result) {
            is Result2.Success -> {
                // On success the state returns to InitState with its default flag, unlike reset,
                // which passes first = true.
                changeGameState(InitState())
                return result
            }
            is Result2.Failure -> {
                return Result2.Failure(mapGamePlayConflictError(result.error))
            }
        }
    }

    override fun sendMessage(gameId: String, timestamp: Long) {
        this.gameId = gameId
        gameTimestamp = timestamp
        // Drops the payload of the previous start push.
        startData = null
    }

    override fun handleEvent(data: UnoState) = changeGameState(data)

    private fun changeGameState(gameState: UnoState) {
        Logger3.logInfo("tag_game_uno_flow", "changeGameState, gameState:$gameState")
        // The old state is captured before it is overwritten, so callbacks get the (from, to)
        // pair; setting the same state twice still notifies them.
        val fromState = this.gameState
        this.gameState = gameState
        when (gameState) {
            is InitState -> {
                onGameIdle(gameState.first)
            }
            is UnoEmptyState -> {
                onGameWaiting()
            }
            is GamingState -> {
                onGamePlaying(gameState.fromEngine)
            }
            is UnoIdleState -> {
                clearGameInfo()
            }
            else -> {}
        }
        // Runs for every state type, including those the when above ignores.
        notifyCallbacks { it.onSeatSwapped(fromState, gameState) }
    }

    private fun handleGameStart(data: AudienceJoinResult) {
        launch {
            Logger3.logInfo("tag_game_uno_flow", "handleGameStart, data:$data")
            // Within this block the state change comes first, so onSeatSwapped callbacks still see
            // the previous startData; onGameStateChanged runs only after the new payload is
            // stored.
            changeGameState(GamingState(fromEngine = false, gameId = data.gameId))
            startData = data
            notifyCallbacks { it.onGameStateChanged(data) }
        }
    }

    private fun onGameIdle(isFirst: Boolean) {
    }

    private fun onGameWaiting() {
    }

    private fun onGamePlaying(isFromEngine: Boolean) {
    }

    /**
     * Leaves startData and the current state untouched.
     */
    private fun clearGameInfo() {
        roomGameId = null
        gameId = null
        gameTimestamp = null
    }

}
