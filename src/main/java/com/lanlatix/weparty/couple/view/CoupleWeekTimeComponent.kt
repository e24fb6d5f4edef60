/*
 * Shows a countdown in four two-digit fields (days, hours, minutes, seconds), driven by an Android
 * CountDownTimer that ticks every second. startTimer creates and starts the timer once per
 * instance. Each tick splits the remaining milliseconds into units and writes them to the bound
 * views. cancelTimer stops the ticking.
 */
package com.lanlatix.weparty.couple.view

import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import couple.databinding.TimeUnitsBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CoupleWeekTimeComponent(
    lifecycleOwner: LifecycleOwner,
    private val layoutCoupleWeekTime: TimeUnitsBinding
) : ViewComponent(lifecycleOwner) {
    private var countDownTimer: CountDownTimer? = null

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    private inner class CountdownTickListener(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            val left: Long = millisUntilFinished
            var days: String = TimeUnit.MILLISECONDS.toDays(left).toString()
            // Each unit is its total minus what the larger units already cover; e.g. 90,061,000 ms
            // gives days 1, hours 25-24=1, minutes 1501-1500=1 and seconds 1.
            val hours: Long = TimeUnit.MILLISECONDS.toHours(left) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(left))
            var h: String = hours.toString()
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(left) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(left))
            var m: String = minutes.toString()
            val sDecimal = millisUntilFinished.toDouble() / 1000
            // Seconds are rounded from the total with rint, while the larger units truncate.
            val seconds = Math.rint(sDecimal).toInt()
            val leftseconds = seconds - seconds / 3600 * 3600
            val s = (leftseconds - leftseconds / 60 * 60).toString()

            // Single digits get a leading zero; a day count of 100 or more stays three digits.
            if (days.length == 1) {
                days = "0$days"
            }
            if (h.length == 1) {
                h = "0$h"
            }
            if (m.length == 1) {
                m = "0$m"
            }
            var s1 = s
            if (s1.length == 1) {
                s1 = "0$s1"
            }

            if (!isHostInvalid()) {
                layoutCoupleWeekTime.tvD.text = days
                layoutCoupleWeekTime.tvH.text = h
                layoutCoupleWeekTime.tvM.text = m
                layoutCoupleWeekTime.tvS.text = s1
            }
        }

    }

    fun startTimer(millisInFuture: Long) {
        // The reference is kept after cancelTimer, so any later call returns here without starting
        // a new timer.
        if (countDownTimer != null) {
            return
        }
        countDownTimer = CountdownTickListener(millisInFuture)
        countDownTimer!!.start()
    }

}
