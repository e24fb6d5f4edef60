package game.livedata

import androidx.lifecycle.o00000O0_2
import com.lanlatix.weparty.module.game.data.RouletteBetNotify
import com.lanlatix.weparty.module.game.data.RouletteRefundNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

/**
 * Roulette notifications, one notify type per getter. getStateChanges carries refund notices and
 * getOwnerChances carries room owner rebate notices.
 */
interface RouletteEventSource {
    fun getWinnerResults(): o00000O0_2<RouletteWinnerResultNotify>

    fun getBetResults(): o00000O0_2<RouletteBetNotify>

    fun getStateChanges(): o00000O0_2<RouletteRefundNotify>

    fun getOwnerChances(): o00000O0_2<RouletteRoomOwnerRebateNotify>
}
