/*
 * Shows a countdown in hours, minutes and seconds driven by an Android CountDownTimer that ticks
 * each second. startCountDown replaces any running timer, and the view hides itself when the time
 * runs out.
 */
package com.lanlatix.weparty.wallet.component

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import activity.setGone
import app.binding.wallet.WalletRechargeDailyCountDownBinding

internal class RechargeDailyCountDownView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var timer: CountDownTimer? = null

    private val binding = WalletRechargeDailyCountDownBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun cancelTimer() {
        timer?.cancel()
    }

    fun formatTwoDigits(value: Long): String {
        // Pads only single digits. An hour count above 99 shows as three or more digits.
        return if (value < 10) "0$value" else "$value"
    }

    fun startCountDown(leftForMills: Long) {
        // Values below 1 ms are ignored and leave any current timer running.
        if (leftForMills < 1) return

        // Cancels the old timer first so two timers never write the same text views.
        timer?.cancel()
        timer = TickCountDownTimer(leftForMills)
        timer?.start()
    }

    private inner class TickCountDownTimer(leftForMills: Long) :
        CountDownTimer(leftForMills, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 3,725,000 ms gives hour 1, minute (125,000 / 60,000) 2 and second (5,000 /
            // 1,000) 5, shown as 01:02:05.
            val hour = millisUntilFinished / (3600 * 1000)
            val minute = (millisUntilFinished % (3600 * 1000)) / (60 * 1000)
            val second = (millisUntilFinished % (60 * 1000)) / 1000

            binding.hour.text = formatTwoDigits(hour)
            binding.minute.text = formatTwoDigits(minute)
            binding.second.text = formatTwoDigits(second)
        }

        override fun onFinish() {
            // Calls the outer view's setGone, which hides the whole countdown, not just the
            // digits.
            setGone()
        }
    }
}
