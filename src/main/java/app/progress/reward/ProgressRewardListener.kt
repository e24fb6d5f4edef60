/*
 * Single-method callback with no default body, so every implementer must handle
 * ProgressRewardInfo.
 */
package app.progress.reward

import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo

interface ProgressRewardListener {

    fun onProgressReward(rewardInfo: ProgressRewardInfo)
}
