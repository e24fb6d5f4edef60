package game.livedata

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.game.data.RouletteBetNotify
import com.lanlatix.weparty.module.game.data.RouletteRefundNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

/**
 * Roulette notifications, one notify type per getter. getStateChanges carries refund notices and
 * getOwnerChances carries room owner rebate notices.
 */
interface RouletteEventSource {
    fun getWinnerResults(): LiveData<RouletteWinnerResultNotify>

    fun getBetResults(): LiveData<RouletteBetNotify>

    fun getStateChanges(): LiveData<RouletteRefundNotify>

    fun getOwnerChances(): LiveData<RouletteRoomOwnerRebateNotify>
}
