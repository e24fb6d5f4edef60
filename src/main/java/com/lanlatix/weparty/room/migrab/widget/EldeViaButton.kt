/*
 * Provides a button that counts down whole seconds, then shows a finish text and becomes
 * clickable, while a progress bar drains over its own period, optionally after a delay.
 * startCountdown clears earlier state, records the end time and posts a countdownTicker for each
 * second boundary through scheduleCountdownTicks. Each tick reads the clock against
 * countdownEndTime rather than holding a count, so a late tick still shows the right number.
 * Attaching resyncs from countdownEndTime, and detaching drops pending countdown ticks and cancels
 * the progress animator. A click runs the callback, plays the button sound and starts a short
 * scale bounce.
 */
package com.lanlatix.weparty.room.migrab.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import activity.toDpInt
import app.room.binding.EldeViaButtonBinding2
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaSound
import com.lanlatix.weparty.room.R
import kotlin.math.ceil

class EldeViaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: EldeViaButtonBinding2 =
        EldeViaButtonBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * Wall-clock milliseconds at which the countdown ends; 0 means no countdown, which makes
     * onAttachedToWindow skip rescheduling.
     */
    private var countdownEndTime: Long = 0
    private var finishText: CharSequence? = null

    private var clickCallback: (() -> Unit)? = null

    /**
     * Carries no state of its own, so any number of posted copies can run; it does nothing while
     * detached.
     */
    private val countdownTicker = Runnable {
        if (isAttachedToWindow) {
            updateCountdownText()
        }
    }

    private var progressAnimator: ValueAnimator? = null
    /**
     * Wall-clock milliseconds at which the progress bar should reach zero; progressTicker derives
     * the remaining time from it when it fires.
     */
    private var finishTime: Long = 0
    private val progressTicker = Runnable {
        if (isAttachedToWindow) {
            startProgressAnimation(finishTime - System.currentTimeMillis())
        }
    }

    /**
     * Press bounce: both axes scale from 0.92 up to 1.06, then settle from 1.06 back to 1.
     */
    private var scaleAnimator = AnimatorSet().apply {
        playSequentially(
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(this@EldeViaButton, SCALE_X, 0.92f, 1.06f),
                    ObjectAnimator.ofFloat(this@EldeViaButton, SCALE_Y, 0.92f, 1.06f)
                )
                duration = 100
            },
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(this@EldeViaButton, SCALE_X, 1.06f, 1f),
                    ObjectAnimator.ofFloat(this@EldeViaButton, SCALE_Y, 1.06f, 1f)
                )
                duration = 100
            }
        )
        duration = 200
    }

    init {
        readAttributes(context, attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(countdownTicker)
        progressAnimator?.cancel()
    }

    /**
     * When a countdown is active, this drops stale ticks, shows the current value at once, then
     * reschedules for what is left; if time already ran out, scheduleCountdownTicks shows the
     * finish text.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownEndTime > 0) {
            removeCallbacks(countdownTicker)
            updateCountdownText()
            scheduleCountdownTicks(countdownEndTime - System.currentTimeMillis())
        }
    }

    /**
     * 开始倒计时
     *
     * @param duration 等待开始时间（秒）
     * @param finishText 等待结束后展示的文案
     * @param progressDuration 进度条结束时间
     * @param delay 进度条开始时间
     * @param callback 点击回调
     */
    fun startCountdown(
        duration: Long,
        finishText: CharSequence?,
        progressDuration: Long,
        delay: Long,
        callback: () -> Unit
    ) {
        // Clears the tickers and animator of any earlier call so they cannot write into the new
        // countdown.
        resetState()
        val startTime = System.currentTimeMillis()
        // duration is in seconds, so 3 gives an end time 3000 ms from now.
        countdownEndTime = System.currentTimeMillis() + duration * 1000
        this.finishText = finishText
        clickCallback = callback
        if (duration <= 0) {
            isClickable = true
            binding.text.text = finishText
            setOnClickListener {
                callback()
                EldeViaModule.playSound(EldeViaSound.BUTTON)
                scaleAnimator.start()
            }
        } else {
            isClickable = false
            setOnClickListener {
                callback()
                EldeViaModule.playSound(EldeViaSound.BUTTON)
                scaleAnimator.start()
            }
            // Must run after setOnClickListener, which marks the view clickable; while time
            // remains, this sets isClickable back to false.
            updateCountdownText()
            val interval = countdownEndTime - System.currentTimeMillis()
            scheduleCountdownTicks(interval)
        }
        // 计算从当前时间开始需要等待多久后启动进度条动画
        val isWait = delay > 0
        val delayInMillis = delay * 1000
        // delay and progressDuration are both seconds from startTime. With delay 2 and
        // progressDuration 10, the bar appears after 2 s and drains over about 10 s.
        finishTime = startTime + delayInMillis + progressDuration * 1000
        if (isWait) {
            // progressTicker measures the remaining time when it fires, not when it is posted.
            postDelayed(progressTicker, delayInMillis)
        } else {
            startProgressAnimation(finishTime - System.currentTimeMillis())
        }
    }

    /**
     * 计划倒计时
     */
    private fun scheduleCountdownTicks(duration: Long) {
        // 剩余时间过短，直接显示结束文案
        if (duration <= 16) {
            isClickable = true
            binding.text.text = finishText
            return
        }
        val interval = 1000L
        // The first tick lands on the sub-second remainder, then one per full second. For 3500 ms,
        // ticks run at 500, 1500, 2500 and 3500 ms and show 3, 2, 1, then the finish text. For
        // 3000 ms, the remainder is 0 and ticks run at 0, 1000, 2000 and 3000.
        val remain = duration % interval
        postDelayed(countdownTicker, remain)
        // Every tick is posted up front; resetState and onDetachedFromWindow remove them all with
        // removeCallbacks.
        for (index in 1..duration / interval) {
            postDelayed(countdownTicker, remain + interval * index)
        }
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        if (isAttachedToWindow) {
            binding.progress.setGone()
        }
        // Zeroing countdownEndTime afterwards tells onAttachedToWindow that no countdown is
        // running.
        removeCallbacks(countdownTicker)
        removeCallbacks(progressTicker)
        progressAnimator?.cancel()
        finishText = null
        clickCallback = null
        countdownEndTime = 0
        finishTime = 0
    }

    /**
     * 更新倒计时文案
     */
    private fun updateCountdownText() {
        val remaining = countdownEndTime - System.currentTimeMillis()
        if (remaining < 16) {
            isClickable = true
            binding.text.text = finishText
        } else {
            isClickable = false
            // Rounds up, so 2001 ms shows 3 and exactly 1000 ms shows 1.
            val displayTime = ceil(remaining / 1000f).toInt()
            binding.text.text = displayTime.toString()
        }
    }

    /**
     * 开始进度条动画
     */
    private fun startProgressAnimation(duration: Long) {
        progressAnimator?.cancel()
        val progress = binding.progress
        if (duration <= 0) {
            progress.setGone()
            return
        }
        progress.setVisible()
        val d = duration.toInt()
        // The bar's max equals the remaining milliseconds, and the value runs from there down to 0
        // over the same time. For 5000 ms, it goes from 5000 to 0 in 5 s.
        progress.max = d
        progressAnimator = ValueAnimator.ofInt(d, 0).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                binding.progress.progress = progress
                if (progress <= 16) {
                    binding.progress.setGone()
                }
            }
            setDuration(duration)
            start()
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Layout preview keeps the default text size.
        if (isInEditMode) return
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.EldeViaButton,
            0,
            0
        )
        val size =
            ta.getDimensionPixelSize(R.styleable.EldeViaButton_textSize, CONTENT_SIZE.toDpInt())
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        ta.recycle()
    }

    companion object {
        private const val CONTENT_SIZE = 45
    }

}
