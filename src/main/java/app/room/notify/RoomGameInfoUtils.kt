/*
 * Decides whether two possibly null RoomGameInfo values describe the same game, returning false at
 * the first differing field and checking reward lists only last.
 */
package app.room.notify

import app.zalvovo.bridge.GameRewardUtil
import com.lanlatix.weparty.module.room.data.RoomGameInfo

object RoomGameInfoUtils {
    @JvmStatic
    fun isSameGameInfo(a: RoomGameInfo?, b: RoomGameInfo?): Boolean {
        return when {
            a == null && b == null -> true
            // With one side null, its safe calls yield null, so any non-null plain field on the
            // other side makes them differ.
            a?.gameId != b?.gameId -> false
            a?.game != b?.game -> false
            a?.gameType != b?.gameType -> false
            a?.gameMode != b?.gameMode -> false
            a?.gameMagicMode != b?.gameMagicMode -> false
            a?.gameState != b?.gameState -> false
            a?.startTime != b?.startTime -> false
            a?.roomId != b?.roomId -> false
            a?.gameFee != b?.gameFee -> false
            !GameRewardUtil.isSameRewardList(a?.gameRewardInfoList, b?.gameRewardInfoList) -> false
            else -> true
        }
    }
}
