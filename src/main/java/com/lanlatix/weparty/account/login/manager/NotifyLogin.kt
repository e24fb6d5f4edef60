/*
 * Private function object that reports a login by calling onLogin on the listener it is given.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.VerifyCodeCallback as AccountListener

private object NotifyLogin : (AccountListener) -> Unit {
    override fun invoke(it: AccountListener) {
        it.onLogin()
    }
}
