package com.lanlatix.weparty.account.login.data

/**
 * REGISTER is 0, so these codes coincide with the ordinals.
 */
enum class GetVerifyCodeReason(val value: Int) {
    REGISTER(0),
    RESET_PASSWORD(1)
}
