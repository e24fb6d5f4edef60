/*
 * The operations a ralsatra game manager offers, as a frame of GameCallback listeners. The suspend
 * calls go to the server and return a Result2. The other calls change local game info or game
 * state.
 */
package com.lanlatix.weparty.ralsatra.manager

import ralsatra.dialog.RalsatraState
import com.lanlatix.frame.frame.IFrame as IBaseFrame
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import app.common.data.Result2
import game.callback.GameCallback

interface RalsatraGameApi : IBaseFrame<GameCallback> {
    suspend fun exitGame(gameId: String, startTime: Long): Result2<Any>
    fun startLoading()
    fun resetGame()
    suspend fun createRoomGame(config: GameConfigInfo): Result2<Any>
    fun setGameInfo(gameId: String, startTime: Long)
    fun setIdle()
    fun showGamePlaying()
    fun changeGameState(gameState: RalsatraState)
}
