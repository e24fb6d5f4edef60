/*
 * Listener passed to IAccountService.addListener. Every callback defaults to a no-op, so
 * implementers override only the events they need.
 */
package com.lanlatix.weparty.module.account

import com.lanlatix.frame.frame.FrameCallback

interface VerifyCodeCallback: FrameCallback {
    fun onClose() {}

    fun onCancel() {}

    fun onVerifyCode(verifyCode: String) {}

    fun onLogin() {}

    fun onLogout() {}
}
