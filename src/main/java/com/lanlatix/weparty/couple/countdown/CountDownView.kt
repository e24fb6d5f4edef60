/*
 * Displays a zero-padded day, hour, minute and second countdown to an epoch-millisecond target,
 * refreshed each second. setCountDown replaces any running coroutine loop, which stops on detach
 * or at zero and calls callback.onFinish only at zero. onAttachedToWindow restarts a loop that a
 * detach stopped, using the target kept in pendingTimestamp.
 */
package com.lanlatix.weparty.couple.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import couple.databinding.CountDownBinding
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    val binding = CountDownBinding.inflate(LayoutInflater.from(context), this)
    private var countDownJob: Job? = null
    /**
     * Target of the latest setCountDown call; it stays set after a stop on detach so reattaching
     * can resume, and is cleared once the countdown finishes.
     */
    private var pendingTimestamp: Long? = null
    var callback: CountDownCallback? = null

    companion object

    /**
     * 设置倒计时目标时间戳（UTC 毫秒），每秒刷新一次，到时后回调 callback
     */
    fun setCountDown(timestamp: Long) {
        pendingTimestamp = timestamp
        // A null job yields null here, so cancel runs only for an existing job that is not yet
        // cancelled.
        if (countDownJob?.isCancelled == false) {
            countDownJob?.cancel()
        }
        countDownJob = CoroutineScope(Dispatcher.mainImmediate()).launch {
            while (true) {
                // Returning here leaves pendingTimestamp set, so onAttachedToWindow resumes the
                // countdown.
                if (isAttachedToWindow.not()) {
                    return@launch
                }
                val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // timeInMillis is epoch time whatever the zone; for example, 90061000 ms left
                // gives 1 day, 1 hour, 1 minute and 1 second, each shown as 01.
                val leftTime = timestamp - c.timeInMillis
                val days = leftTime / 1000 / 60 / 60 / 24
                val hours = (leftTime / 1000 / 60 / 60) % 24
                val minutes = (leftTime / 1000 / 60) % 60
                val seconds = (leftTime / 1000) % 60
                if (leftTime <= 0) {
                    pendingTimestamp = null
                    withContext(Dispatcher.main()) {
                        callback?.onFinish()
                    }
                    return@launch
                }
                withContext(Dispatcher.main()) {
                    binding.tvDayNum.text = if (days < 10) "0$days" else days.toString()
                    binding.tvHour.text = if (hours < 10) "0$hours" else hours.toString()
                    binding.tvMinute.text = if (minutes < 10) "0$minutes" else minutes.toString()
                    binding.tvSecond.text = if (seconds < 10) "0$seconds" else seconds.toString()
                }
                delay(1000)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val target = pendingTimestamp
        // Skips the restart while a loop is still active, so attaching twice does not start two
        // loops.
        if (target != null && countDownJob?.isActive != true) {
            setCountDown(target)
        }
    }
}
