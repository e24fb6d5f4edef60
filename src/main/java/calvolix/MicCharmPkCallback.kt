/*
 * Callback contract extending FrameCallback with three mic charm PK notifications: user score
 * updates keyed by Long id, loaded room PK info, and previous-round results.
 */
package calvolix

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import com.lanlatix.weparty.module.game.data.MicCharmPkInfo

interface MicCharmPkCallback : FrameCallback {
    /** Pk状态更新通知 */
    fun onUserScoresUpdated(value: Map<Long, Long>)

    /** 获取到房间的pk信息 */
    fun onPkInfoLoaded(value: MicCharmPkInfo)

    /** 获取到上一场Pk的结果 */
    fun onPkResultsLoaded(value: ArrayList<MicCharmPKResult>)
}
