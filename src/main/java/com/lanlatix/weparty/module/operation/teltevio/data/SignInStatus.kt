package com.lanlatix.weparty.module.operation.teltevio.data

/**
 * Sign-in state of one reward day, as DailySignInRewardsInfo.status carries it.
 */
enum class SignInStatus(val status: Int) {
    UN_SIGNE_IN(0),
    SIGNED_IN(1),
}
