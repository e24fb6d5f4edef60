package rocket.viewmodel

import androidx.lifecycle.LiveData as o00000O0_2
import app.common.data.Result2
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketRoundInfo
import app.rocket.RocketUpgradeNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.game.rocket.RocketLevel

/**
 * Rocket data for the UI: upgrade and reward notices, level changes paired with an Int, entry info
 * and round events.
 */
interface RocketViewModel2 {
    /**
     * 火箭升级结果
     */
    fun getRocketState(): PendingLiveData<RocketUpgradeNotify>

    /**
     * 火箭等级变化
     */
    fun getRocketLevelChanges(): o00000O0_2<Pair<RocketLevel, Int>>

    fun getEntryInfo(): o00000O0_2<RocketEntryInfo>

    fun getRocketEvents(): o00000O0_2<RocketRoundInfo>

    fun openRocket(roundId: Long)

    /**
     * The animation URL for the given level, wrapped in Result2.
     */
    fun getRocketAnimationUrl(level: RocketLevel): o00000O0_2<Result2<String>>

    fun getRocketPropsState(): PendingLiveData<RocketRewardIssueNotify>
}
