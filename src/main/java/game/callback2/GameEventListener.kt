/*
 * Callback contract, extending FrameCallback, for game lifecycle events: ready, started, ended,
 * joined and left. Each event is handed the Game and its GameHubItemInfo, and implementers must
 * supply all five methods because none has a default body.
 */
package game.callback2

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameHubItemInfo

interface GameEventListener : FrameCallback {
    /**
     * 游戏准备开始
     */
    fun onGameReady(game: Game, info: GameHubItemInfo)

    /**
     * 游戏启动
     */
    fun onGameStarted(game: Game, info: GameHubItemInfo)

    /**
     * 游戏结束
     */
    fun onGameEnded(game: Game, info: GameHubItemInfo)

    /**
     * 游戏开始参与
     */
    fun onGameJoined(game: Game, info: GameHubItemInfo)

    /**
     * 游戏离开参与
     */
    fun onGameLeft(game: Game, info: GameHubItemInfo)
}
