/*
 * Tracks the client-side state of the ralsatra game and calls the game platform service. Creating
 * a room game and exiting change the state only on success, and failures are passed through
 * mapGamePlayConflictError. A pushed start message moves the game into a gaming state and stores
 * the join data. Every state change goes through changeGameState, which runs a hook for that state
 * and then gives callbacks the previous and new state. showGamePlaying needs an id stored by
 * setGameInfo, and the idle state clears it.
 */
package com.lanlatix.weparty.ralsatra.manager

import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.ViewBinding
import com.lanlatix.weparty.module.game.data.mapGamePlayConflictError
import app.zalvovo.api.GamePlatformApi
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import ralsatra.dialog.GamingState as RalsatraGamingState
import ralsatra.dialog.RalsatraIdleState
import ralsatra.dialog.InitState as RalsatraInitState
import ralsatra.dialog.RalsatraPausedState
import ralsatra.dialog.RalsatraState
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.module.account.AccountModule
import game.callback.GameCallback
import kotlinx.coroutines.launch

class RalsatraManager : BaseFrame<GameCallback>(), RalsatraGameApi {
    /**
     * Starts in the init state. changeGameState replaces it whole, so the previous value can be
     * reported to callbacks.
     */
    private var gameState: RalsatraState = RalsatraInitState()

    /**
     * Resolved on first use, not when the manager is built.
     */
    private val commonGameHttpService by lazyUnsynchronized {
        App.instance.networkService.getService(GamePlatformApi::class.java)
    }

    private var gameId: String? = null
    private var gameStartTime: Long? = null
    private var roomId: String? = null
    /**
     * Join data from the last start message. setGameInfo clears it, but clearGameInfo leaves it.
     */
    private var startData: AudienceJoinResult? = null

    /**
     * Only events that pass isValid are acted on: non-null data, a logged-in account and the
     * ralsatra game type.
     */
    private val gameStartListener = object : TypedMessage<AudienceJoinResult>() {
        val eventTag = "game_ralsatra_start"
        override fun getMessageType(): String = eventTag

        override fun isValid(data: AudienceJoinResult?): Boolean {
            return data != null && AccountModule.instance.isLoggedIn() && data.gameType == Game.RALSATRA.type
        }

        override fun dispatch(data: AudienceJoinResult) {
            handleGameStart(data)
        }
    }

    private fun handleGameStart(data: AudienceJoinResult) {
        launch {
            Logger3.debug("tag_game_ralsatra_flow", "handleGameStart, data:$data")
            // Not from the engine, and keyed by the pushed game id. showGamePlaying instead passes
            // true and the id stored by setGameInfo.
            changeGameState(RalsatraGamingState(false, data.gameId))
            startData = data
            notifyCallbacks { cb ->
                cb.onGameStateChanged(data)
            }
        }
    }

    /**
     * Registered once per instance; ralsatraManager's lazy holder keeps it to a single registration.
     */
    init {
        App.instance.networkService.registerMessageListener(gameStartListener)
    }

    override suspend fun exitGame(gameId: String, startTime: Long): Result2<Any> {
        val req = ViewBinding(startTime, gameId)
        val ret = commonGameHttpService.exitPlayer(req)
        Logger3.info("tag_game_ralsatra_flow", "exitGame, req:$req", ret)
        // A success returns the state to init with its default argument. A failure is remapped and
        // leaves the state unchanged.
        when (ret) {
            is Result2.Success -> {
                changeGameState(RalsatraInitState())
            }
            is Result2.Failure -> return Result2.Failure(mapGamePlayConflictError(ret.error))
        }
        // The success result is returned as the service gave it.
        return ret
    }

    override fun startLoading() {
        changeGameState(RalsatraInitState(true))
    }

    override fun resetGame() {
        // no-op
    }

    override suspend fun createRoomGame(config: GameConfigInfo): Result2<Any> {
        val ret = commonGameHttpService.initRoomGame(config)
        Logger3.info("tag_game_ralsatra_flow", "createRoomGame, config:$config", ret)
        when (ret) {
            is Result2.Success -> {
                // A non-null payload pauses the game and hands its reward list to callbacks, or an
                // empty list if that is null. A null payload becomes a CommonDataNullError
                // failure, and the state stays the same.
                ret.data.data?.let { gameConfigInfo ->
                    changeGameState(RalsatraPausedState)
                    notifyCallbacks { cb ->
                        cb.onRewardsReceived(gameConfigInfo.gameRewardInfoList.orEmpty())
                    }
                } ?: return Result2.Failure(CommonDataNullError())
            }
            is Result2.Failure -> return Result2.Failure(mapGamePlayConflictError(ret.error))
        }
        return ret
    }

    override fun showGamePlaying() {
        // Does nothing until setGameInfo has stored an id, or after the idle state has cleared it.
        gameId?.let { id ->
            changeGameState(RalsatraGamingState(true, id))
        }
    }

    override fun setGameInfo(gameId: String, startTime: Long) {
        this.gameId = gameId
        this.gameStartTime = startTime
        // Any join data from an earlier start message is dropped, so it cannot mix with the new
        // game info.
        startData = null
    }

    override fun setIdle() {
        changeGameState(RalsatraIdleState)
    }

    override fun changeGameState(gameState: RalsatraState) {
        Logger3.debug("tag_game_ralsatra_flow", "changeGameState, gameState:${gameState}")
        val lastGameState = this.gameState
        this.gameState = gameState
        // Picks the hook for the new state. For example, setIdle leads here with
        // RalsatraIdleState, which clears gameId, roomId and the start time, so a later
        // showGamePlaying does nothing.
        when (gameState) {
            is RalsatraInitState -> {
                onGameIdle(gameState.first)
            }
            is RalsatraPausedState -> {
                onGameStopped()
            }
            is RalsatraGamingState -> {
                onGameLoading(gameState.fromEngine)
            }
            is RalsatraIdleState -> {
                clearGameInfo()
            }
        }
        // Callbacks are told only after the field is updated and the hook has run, so they see the
        // new state already in place.
        notifyCallbacks { callback ->
            callback.onPlayerChanged(lastGameState, gameState)
        }
    }

    private fun onGameIdle(isFromGameLoad: Boolean) {
        // no-op
    }

    private fun onGameLoading(isFromGameLoad: Boolean) {
        // no-op
    }

    private fun onGameStopped() {
        // no-op
    }

    private fun clearGameInfo() {
        roomId = null
        gameId = null
        gameStartTime = null
    }
}

/**
 * A single process-wide manager, built on first access. Kotlin's default lazy mode is
 * synchronized, so only one instance registers the start listener.
 */
val ralsatraManager: RalsatraGameApi by lazy {
    RalsatraManager()
}
