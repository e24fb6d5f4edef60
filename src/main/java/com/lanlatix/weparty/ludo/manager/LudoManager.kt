/*
 * Tracks the Ludo game state for a chat room and pushes every change to GameStateView listeners.
 * createRoomGame moves to paused, a pushed game_ludo_start message moves to gaming, prepareGame
 * stores a pending id that resumeGame turns into gaming, finishGame moves to idle and clears ids,
 * and exitGame or resetToIdle returns to the init state. Every transition goes through
 * changeGameState, which is the only writer of gameState and always reports both the old and the
 * new state.
 */
package com.lanlatix.weparty.ludo.manager

import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.ViewBinding
import com.lanlatix.weparty.module.game.data.mapGamePlayConflictError
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.zalvovo.api.GamePlatformApi
import app.game.state.GameStateView
import app.log.Logger3
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.CocosRoomType
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.module.account.AccountModule
import kotlinx.coroutines.launch
import ludo.dialog.GamingState as LudoGamingState
import ludo.dialog.LudoIdleState
import ludo.dialog.InitState as LudoInitState
import ludo.dialog.LudoPausedState
import ludo.dialog.LudoState

class LudoManager : BaseFrame<GameStateView>(), LudoGameService {

    /**
     * Resolved on first use, which is the first exitGame or createRoomGame call.
     */
    private val commonGameHttpService by lazyUnsynchronized { App.instance.networkService.getService(GamePlatformApi::class.java) }

    private var currentGameId: String? = null

    /**
     * Set by prepareGame and cleared on entering LudoIdleState; while it is null, resumeGame does
     * nothing.
     */
    private var pendingGameId: String? = null
    private var pendingGameSeq: Long? = null

    /**
     * Holds the last server start payload; prepareGame clears it so a new game does not see the
     * previous payload.
     */
    private var startData: AudienceJoinResult? = null

    /**
     * Starts as LudoInitState().
     */
    private var gameState: LudoState = LudoInitState()

    private val gameStartListener = object : com.lanlatix.frame.network.TypedMessage<AudienceJoinResult>() {
        private val gameStartType: String = "game_ludo_start"

        // Passes only a non-null payload for a chat-room game while the account is logged in; for
        // example, a payload from another room type returns false.
        override fun isValid(data: AudienceJoinResult?): Boolean {
            return data != null && AccountModule.instance.isLoggedIn() &&
                    data.roomType == CocosRoomType.CHAT_ROOM.type
        }

        override fun getMessageType() = gameStartType

        override fun dispatch(data: AudienceJoinResult) = handleGameStart(data)
    }

    /**
     * Registering here means pushed start messages are handled as soon as the manager is
     * constructed.
     */
    init {
        App.instance.networkService.registerMessageListener(gameStartListener)
    }

    /**
     * The state switches to LudoGamingState with fromEngine false before startData is stored. As a
     * result, onStateChanged listeners run while startData still holds the older value. The
     * payload itself reaches listeners afterwards through onDataUpdated.
     */
    private fun handleGameStart(data: AudienceJoinResult) {
        launch {
            Logger3.debug("tag_game_ludo_flow", "handleGameStart, data:$data")
            changeGameState(LudoGamingState(false, data.gameId))
            startData = data
            notifyListeners {
                it.onDataUpdated(data)
            }
        }
    }

    /**
     * Clears only the ids; startData and gameState are left as they are.
     */
    private fun resetGameState() {
        currentGameId = null
        pendingGameId = null
        pendingGameSeq = null
    }

    private fun onIdleStateChanged(first: Boolean) {
    }

    private fun onGameStartedStateChanged(fromEngine: Boolean) {
    }

    private fun onStateNoneEntered() {
    }

    /**
     * On success the state returns to LudoInitState() and the success result is passed back
     * unchanged. On failure the error is mapped through mapGamePlayConflictError and the state is
     * not touched.
     */
    override suspend fun exitGame(gameId: String, seq: Long): Result2<Any> {
        val req = ViewBinding(seq, gameId)
        val result = commonGameHttpService.exitPlayer(req)
        Logger3.log("tag_game_ludo_flow", "exitGame, req:$req", result)
        return when (result) {
            is Result2.Success -> {
                changeGameState(LudoInitState())
                result
            }

            is Result2.Failure -> Result2.Failure(mapGamePlayConflictError(result.error))
        }
    }

    /**
     * Unlike exitGame, this passes true as the init state's first flag.
     */
    override fun resetToIdle() {
        changeGameState(LudoInitState(true))
    }

    override fun onGameStop() {
    }

    /**
     * A success whose inner data is null becomes a CommonDataNullError failure with no state
     * change. Otherwise the state becomes paused and listeners get the reward list, or an empty
     * list when it is null.
     */
    override suspend fun createRoomGame(info: GameConfigInfo): Result2<Any> {
        val ret = commonGameHttpService.initRoomGame(info)
        Logger3.log("tag_game_ludo_flow", "createRoomGame, config:$info", ret)
        return when (ret) {
            is Result2.Success -> {
                ret.data.data?.let { data ->
                    changeGameState(LudoPausedState)
                    notifyListeners {
                        it.onRankRewardsUpdated(data.gameRewardInfoList.orEmpty())
                    }
                    ret
                } ?: Result2.Failure(CommonDataNullError())
            }

            is Result2.Failure -> Result2.Failure(mapGamePlayConflictError(ret.error))
        }
    }

    /**
     * Only records the session; there is no network call or state change until resumeGame.
     */
    override fun prepareGame(gameId: String, seq: Long) {
        pendingGameId = gameId
        pendingGameSeq = seq
        startData = null
    }

    override fun finishGame() {
        changeGameState(LudoIdleState)
    }

    /**
     * For example, after prepareGame("g1", 5) this enters LudoGamingState(true, "g1").
     */
    override fun resumeGame() {
        pendingGameId?.let { gameId ->
            changeGameState(LudoGamingState(true, gameId))
        }
    }

    /**
     * gameState is assigned before the hooks run, so they see the new state. Listeners are
     * notified even when the new state equals the old one.
     */
    override fun changeGameState(gameState: LudoState) {
        Logger3.debug("tag_game_ludo_flow", "changeGameState, gameState:$gameState")
        val oldState = this.gameState
        this.gameState = gameState
        when (gameState) {
            is LudoInitState -> onIdleStateChanged(gameState.first)
            LudoPausedState -> onStateNoneEntered()
            is LudoGamingState -> onGameStartedStateChanged(gameState.fromEngine)
            LudoIdleState -> resetGameState()
        }
        notifyListeners { it.onStateChanged(oldState, gameState) }
    }

}
