/*
 * Pairs the sign-in flag with the reward entries posted after a load.
 */
package com.lanlatix.weparty.operation.teltevio.viewmodel

import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo

data class SignInData(
    val isSignIn: Boolean,
    val rewardsInfoList: List<DailySignInRewardsInfo>
)
