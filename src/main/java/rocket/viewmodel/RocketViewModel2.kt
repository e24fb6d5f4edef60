/*
 * Declares the rocket contract. Upgrade results and prop rewards come as PendingLiveData, level
 * changes as a RocketLevel paired with an Int, and entry info and round events as LiveData. The
 * animation URL for a level is wrapped in Result2.
 */
package rocket.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketRoundInfo
import app.rocket.RocketUpgradeNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.game.rocket.RocketLevel

interface RocketViewModel2 {
    /**
     * 火箭升级结果
     */
    fun getRocketState(): PendingLiveData<RocketUpgradeNotify>

    /**
     * 火箭等级变化
     */
    fun getRocketLevelChanges(): LiveData<Pair<RocketLevel, Int>>

    fun getEntryInfo(): LiveData<RocketEntryInfo>

    fun getRocketEvents(): LiveData<RocketRoundInfo>

    /**
     * openRocket is the one command in the contract and takes a round id.
     */
    fun openRocket(roundId: Long)

    fun getRocketAnimationUrl(level: RocketLevel): LiveData<Result2<String>>

    fun getRocketPropsState(): PendingLiveData<RocketRewardIssueNotify>
}
