/*
 * Defines the callbacks a FrameCallback receives for roulette game events. The imports rename
 * several types. onRouletteResult receives a RouletteRefundNotify, onRouletteSpin receives a
 * RouletteBetNotify and onRouletteStart receives a RouletteWeedOutResultNotify, so implementers
 * work with those underlying types.
 */
package app.game.roulette

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteRefundNotify as RouletteResultNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteBetNotify as RouletteSpinNotify
import com.lanlatix.weparty.module.game.data.RouletteWeedOutResultNotify as RouletteStartNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

interface RouletteListener : FrameCallback {

    fun onRouletteWinner(notify : RouletteWinnerResultNotify)

    fun onRouletteCancel(notify: RouletteCancelNotify)

    fun onRouletteStart(notify: RouletteStartNotify)

    fun onRouletteSpin(notify: RouletteSpinNotify)

    fun onRouletteResult(notify: RouletteResultNotify)

    fun onRouletteRebate(notify: RouletteRoomOwnerRebateNotify)
}
