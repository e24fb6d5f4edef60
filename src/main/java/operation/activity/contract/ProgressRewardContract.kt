/*
 * Declares a contract that exposes activity progress and progress-reward info as nullable LiveData
 * for observers, plus a claim call that takes a ProgressRewardInfo and returns nothing.
 */
package operation.activity.contract

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.operation.activity.ActivityProgressRes
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo

interface ProgressRewardContract {
    /**
     * 活动进度
     */
    fun getProgressResLiveData(): LiveData<ActivityProgressRes?>

    /**
     * 领取进度奖励
     */
    fun getProgressRewardLiveData(): LiveData<ProgressRewardInfo?>

    fun claimProgressReward(info: ProgressRewardInfo)
}
