/*
 * Declares the Ludo game lifecycle on top of a frame service whose listeners are GameStateView:
 * creating and exiting a room game are suspend calls returning Result2, and the other operations
 * are synchronous state transitions.
 */
package com.lanlatix.weparty.ludo.manager

import app.common.data.Result2
import app.game.state.GameStateView
import com.lanlatix.frame.frame.IFrame as FrameService
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import ludo.dialog.LudoState

interface LudoGameService: FrameService<GameStateView> {

    /**
     * Needs both the game id and its seq to identify which session to leave.
     */
    suspend fun exitGame(gameId: String, seq: Long) : Result2<Any>

    /**
     * 重置为初始状态
     */
    fun resetToIdle()

    /**
     * 游戏停止
     */
    fun onGameStop()

    suspend fun createRoomGame(info: GameConfigInfo): Result2<Any>

    /**
     * 准备游戏
     */
    fun prepareGame(gameId: String, seq: Long)

    /**
     * 游戏结束
     */
    fun finishGame()

    /**
     * 恢复游戏
     */
    fun resumeGame()

    fun changeGameState(gameState: LudoState)
}
