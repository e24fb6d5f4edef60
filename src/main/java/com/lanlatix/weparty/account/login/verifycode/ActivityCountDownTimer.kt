/*
 * Runs a sixty-second countdown with one-second ticks, sending the remaining time to the
 * activity's resend label and re-enabling resend when it ends.
 */
package com.lanlatix.weparty.account.login.verifycode

import android.os.CountDownTimer

class ActivityCountDownTimer(private val activity: VerifyCodeActivity) : CountDownTimer(60 * 1000, 1000) {

    override fun onFinish() {
        activity.enableResend()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.updateCountDown(millisUntilFinished)
    }
}
