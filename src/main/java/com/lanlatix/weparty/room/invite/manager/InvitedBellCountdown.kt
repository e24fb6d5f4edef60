/*
 * Reports whether a countdown is running. start replaces any earlier timer with one that ticks
 * every second. Each tick sets ticking to true, and the timer's finish or a call to stop sets it
 * back to false.
 */
package com.lanlatix.weparty.room.invite.manager

import android.os.CountDownTimer
import java.util.concurrent.atomic.AtomicBoolean

internal class InvitedBellCountdown {
    private var timer: CountDownTimer? = null

    val ticking = AtomicBoolean(false)

    fun start(millisTime: Long) {
        // The old timer is cancelled first so that two timers never write the same flag.
        timer?.cancel()
        timer = CountdownFlagTimer(millisTime, this)
        timer?.start()
    }

    fun stop() {
        timer?.cancel()
        ticking.set(false)
    }

    private class CountdownFlagTimer(
        millisTime: Long,
        private val countdown: InvitedBellCountdown
    ) : CountDownTimer(millisTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            countdown.ticking.set(true)
        }

        override fun onFinish() {
            countdown.ticking.set(false)
        }
    }
}
