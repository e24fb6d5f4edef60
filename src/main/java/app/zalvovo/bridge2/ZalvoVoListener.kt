/*
 * Defines the callbacks the native side implements for a Cocos game bridge. They cover lifecycle
 * signals (init, ready, start, exit), settlement and reward payloads, raw JavaScript requests,
 * operations and info sent from the game, and a state query answered through a callback. Only
 * onGameExit has a default. Every other member must be implemented.
 */
package app.zalvovo.bridge2

import app.zalvovo.bridge.CocosWindowViewData
import app.zalvovo.bridge.GameRewardData2
import app.zalvovo.bridge.InitNodeViewData
import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.frame.game.DataCallback as GameCallback
import com.lanlatix.weparty.zalvovo.data.ZalvoVoMessage
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpData

interface ZalvoVoListener {
    /**
     * 游戏准备就绪
     */
    fun onGameReady()

    /**
     * 当前局游戏开始
     */
    fun onGameStart()

    /**
     * 游戏事件
     */
    fun onGameEvent(operationData: InitNodeViewData)

    /**
     * 退出游戏，默认不处理
     */
    fun onGameExit() = Unit

    /**
     * 接收到 JavaScript 主动请求 Native 端的消息
     */
    fun handleRequest(request: ZalvoVoMessage)

    /**
     * 接收结算消息
     */
    fun onGameResult(data: RoomPlayersData)

    /**
     * 获取游戏当前信息
     */
    fun requestGameState(callback: GameCallback<CocosWindowViewData>)

    /**
     * 游戏端发来的操作
     */
    fun onGameOperation(data: GameToNativeOpData)

    /**
     * 游戏端发来的信息
     */
    fun onGameData(data: GameToNativeInfoData)

    /**
     * Cocos 游戏初始化后调用
     */
    fun onGameInit()

    /**
     * Receives the reward payload sent from the game.
     */
    fun onGameReward(data: GameRewardData2)

    /**
     * Receives a countdown value reported by the game.
     */
    fun onCountdown(time: Long)
}
