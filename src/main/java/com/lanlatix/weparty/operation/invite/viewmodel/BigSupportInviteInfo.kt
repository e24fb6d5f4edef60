/*
 * Groups profile data, mutable reward item and record lists, and the total and remaining package
 * counts into one value.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import app.reward.model.BigSupportInviteRewardItemData
import app.reward.model.RewardRecord

data class BigSupportInviteInfo(
    val profileData: ProfileData,
    val rewardItemList: MutableList<BigSupportInviteRewardItemData>,
    val rewardRecords: MutableList<RewardRecord>,
    val packageNum: Int,
    val remainingPackageNum: Int
)
