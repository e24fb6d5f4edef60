/*
 * Declares four observable roulette notification streams, each a LiveData of one notify type.
 * rouletteSpinResults emits RouletteBetNotify and rouletteStateChanges emits RouletteRefundNotify.
 */
package game.livedata

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.game.data.RouletteBetNotify
import com.lanlatix.weparty.module.game.data.RouletteRefundNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

interface RouletteEventSource {
    fun rouletteWinnerResults(): LiveData<RouletteWinnerResultNotify>

    fun rouletteSpinResults(): LiveData<RouletteBetNotify>

    fun rouletteStateChanges(): LiveData<RouletteRefundNotify>

    fun rouletteOwnerRebates(): LiveData<RouletteRoomOwnerRebateNotify>
}
