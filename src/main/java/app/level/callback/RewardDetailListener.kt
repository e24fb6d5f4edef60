/*
 * Single-method callback that receives one reward detail payload.
 */
package app.level.callback

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * 活动奖励详情回调
 */
interface RewardDetailListener {
    fun onRewardDetail(rewardDetailData: RewardDetailData)
}
