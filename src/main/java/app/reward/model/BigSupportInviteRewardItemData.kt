/*
 * Wraps one RewardDetailData as a row of the invite reward list.
 */
package app.reward.model

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class BigSupportInviteRewardItemData(val reward: RewardDetailData)
