/*
 * Declares the Uno game manager contract: joining a room, starting a game from a config, sending
 * messages tagged with an op code, and handling state events. It also declares start, stop, reset
 * and destroy controls and extends the imported frame interface typed with GameRewardCallback.
 */
package com.lanlatix.weparty.uno.manager

import app.common.data.Result2
import app.rocket.data.UnoState
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import game.callback3.GameRewardCallback

interface UnoGameManager : ActivityLifecycleListener<GameRewardCallback> {

    // 进入游戏房间
    suspend fun joinRoom(roomId: String, userId: Long): Result2<Any>

    // 开始游戏
    suspend fun startGame(configInfo: GameConfigInfo): Result2<Any>

    // 发送消息
    fun sendMessage(message: String, opCode: Long)

    // 事件处理
    fun handleEvent(data: UnoState)

    /**
     * These controls return nothing, and the interface itself enforces no call order among them.
     */
    fun stop()
    fun start()
    fun destroy()
    fun reset()
}
