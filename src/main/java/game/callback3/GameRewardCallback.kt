package game.callback3

import app.zalvovo.bridge.AudienceJoinResult
import app.rocket.data.UnoState
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.zalvovo.data.GameRewardData

/**
 * 游戏奖励回调
 */
interface GameRewardCallback : FrameCallback {
    /** 奖励发放 */
    fun onRewardsReceived(rewards: List<GameRewardData>)
    /** 游戏座位互换 */
    fun onSeatSwapped(player1: UnoState, player2: UnoState)
    /** 游戏状态更新 */
    fun onGameStateChanged(state: AudienceJoinResult)
}
