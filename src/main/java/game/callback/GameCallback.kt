/*
 * Extends FrameCallback with three game notifications: a join result as a state change, the
 * received reward list, and old and new RalsatraState on player change.
 */
package game.callback

import app.zalvovo.bridge.AudienceJoinResult
import ralsatra.dialog.RalsatraState
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.zalvovo.data.GameRewardData

interface GameCallback : FrameCallback {
    fun onGameStateChanged(result: AudienceJoinResult)
    
    /**
     * 接收奖励数据
     *
     * @param rewards 奖励列表
     */
    fun onRewardsReceived(rewards: List<GameRewardData>)

    /**
     * 玩家变化
     */
    fun onPlayerChanged(old: RalsatraState, new: RalsatraState)
}
