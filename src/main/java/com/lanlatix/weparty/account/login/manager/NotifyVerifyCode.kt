/*
 * Private function object that keeps one verification code and hands it to each listener it is
 * invoked with through onVerifyCode.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.VerifyCodeCallback as AccountListener

private class NotifyVerifyCode(private val verifyCode: String) : (AccountListener) -> Unit {
    override fun invoke(it: AccountListener) {
        it.onVerifyCode(verifyCode)
    }
}
