/*
 * A FrameCallback for game state events; every method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package app.game.state

import app.zalvovo.bridge.AudienceJoinResult
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import ludo.dialog.LudoState

interface GameStateView : FrameCallback {

    /**
     * Both the old and the new LudoState arrive, so a listener can react to one specific
     * transition.
     */
    fun onStateChanged(fromState: LudoState, toState: LudoState) {}

    fun onDataUpdated(data: AudienceJoinResult) {}

    fun onRankRewardsUpdated(rankRewards: List<GameRewardData>) {}
}
