/*
 * Wraps one JoinFamilyRewardInfo as the reward grid's item type.
 */
package com.lanlatix.weparty.family.guide

import com.lanlatix.weparty.module.family.data.JoinFamilyRewardInfo

data class JoinFamilyRewardItem(
    val rewardInfo: JoinFamilyRewardInfo
)
