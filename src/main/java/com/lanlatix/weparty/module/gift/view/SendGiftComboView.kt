/*
 * Displays the combo button with a circular countdown and turns taps and long presses into onCombo
 * callbacks. showCombo makes it visible and runs a progress animation whose end hides the view,
 * which also notifies onComboHide. A tap sends one combo and restarts the full 3000 ms countdown.
 * A long press posts a ticker that calls onCombo every 180 ms with a scale pulse and vibration,
 * and releasing or cancelling the touch stops the ticker and restarts the countdown. The listener
 * is set by the owner and cleared when the view leaves the window.
 */
package com.lanlatix.weparty.module.gift.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import activity.setGone as gone
import activity.setVisible as visible
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GiftComboViewBinding
import com.lanlatix.frame.util.postMain as postRunnable
import com.lanlatix.frame.util.postDelayed as postRunnableDelayed
import com.lanlatix.frame.util.removeCallbacks as removeRunnable
import com.lanlatix.weparty.R

private const val COMBO_DURATION = 3000L
private const val COMBO_INTERVAL = 180L

private const val COMBO_ANIM_DURATION = 90L

class SendGiftComboView constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    val binding = GiftComboViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A missing service yields null, and every vibrator call is wrapped in try so failures are
     * ignored.
     */
    private val vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator }
    private var progressAnimator: ValueAnimator? = null
    private var comboListener: ComboListener? = null

    init {
        gone()
        setOnClickListener(this)
        setOnLongClickListener(this)
        setOnTouchListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelVibration()
        progressAnimator?.cancel()
        comboListener = null
    }

    // Repeats combo sends while the button is long-pressed
    private val comboTicker = object : Runnable {
        override fun run() {
            // Rescheduling stops once the view is no longer visible, such as after hideCombo.
            if (visibility == VISIBLE) {
                comboListener?.onCombo()
                bumpScale()
                postRunnableDelayed(this, COMBO_INTERVAL)
            }
        }
    }

    private fun cancelVibration() {
        try {
            vibrator?.cancel()
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun vibrateShort() {
        try {
            vibrator?.takeIf {
                it.hasVibrator()
            }?.vibrate(50)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setProgress(progress: Int) {
        // Elapsed percent becomes the arc start angle and the remaining arc: 0 gives start -90
        // with 100 left, 25 gives start 0 with 75 left, so the ring shrinks clockwise from the
        // top.
        binding.circleProgress.startDegree = (progress.toFloat().let { it / 100 } * 360 - 90).toInt()
        binding.circleProgress.setProgress(100 - progress)
    }

    fun setOnSendGiftComboListener(listener: ComboListener?) {
        this.comboListener = listener
    }

    fun hideCombo() {
        // The listener is notified before the view resets, whether this is reached from the
        // animator ending or from the owner.
        comboListener?.onComboHide()
        binding.comboButton.animate().cancel()
        binding.circleProgress.setProgress(0)
        resetProgress()
        // Stops any long-press ticker so no further onCombo calls happen after hiding.
        removeRunnable(comboTicker)
        gone()
        cancelVibration()
    }

    fun showCombo(count: Int, remainingDuration: Long) {
        visible()
        // Counts of 100 or more use a second button drawable.
        binding.comboIv.setImageResource(if (count >= 100) R.drawable.gift_combo_btn_2 else R.drawable.gift_combo_btn)
        startProgressAnimation(remainingDuration)
        setComboCount(count)
    }

    fun setComboCount(count: Int) {
        binding.comboTipTv.text = "x$count"
    }

    fun bumpScale() {
        // Each pulse grows from 0.9 to 1 in 90 ms and shrinks back in 90 ms, matching the 180 ms
        // ticker interval.
        if (visibility != VISIBLE) return
        binding.comboButton.animate().cancel()
        binding.comboButton.apply {
            scaleX = 0.9f
            scaleY = 0.9f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(COMBO_ANIM_DURATION)
                .withEndAction {
                    binding.comboButton.animate()
                        .scaleX(0.9f)
                        .scaleY(0.9f)
                        .setDuration(COMBO_ANIM_DURATION)
                        .start()
                }
                .start()
        }
        vibrateShort()
    }

    fun animatePress() {
        if (visibility != VISIBLE) return
        visible()
        binding.comboButton.animate().cancel()
        binding.comboButton.apply {
            scaleX = 0.9f
            scaleY = 0.9f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200L)
                .start()
        }
    }

    fun resetProgress() {
        progressAnimator?.cancel()
        setProgress(0)
    }

    override fun onClick(v: View?) {
        // Clears the running countdown first so the new full-length animation starts from zero.
        resetProgress()
        comboListener?.onCombo()
        animatePress()
        startProgressAnimation(COMBO_DURATION)
        vibrateShort()
    }

    override fun onLongClick(v: View?): Boolean {
        resetProgress()
        // Removing before posting keeps a single ticker chain even if a long press repeats.
        removeRunnable(comboTicker)
        postRunnable(comboTicker)
        // Consuming the long press keeps the view from performing a click on release.
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Any of UP, CANCEL or OUTSIDE ends a press: the countdown restarts at full length and the
        // ticker stops.
        if (event != null && event.action == MotionEvent.ACTION_UP ||
                event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_OUTSIDE
        ) {
            startProgressAnimation(COMBO_DURATION)
            removeRunnable(comboTicker)
        }
        // Returning false lets the view still deliver click and long-click events.
        return false
    }

    fun startProgressAnimation(duration: Long) {
        // Only one animator drives the ring; a previous one is cancelled before replacing it.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofInt(
            ((COMBO_DURATION - duration).toFloat() / COMBO_DURATION * 100).toInt(),
            100
        ).apply {
            addUpdateListener { animator ->
                val progressValue = animator.animatedValue as Int
                setProgress(progressValue)
                // Reaching 100 ends the combo; hideCombo cancels this animator as part of its
                // reset.
                if (progressValue == 100) {
                    hideCombo()
                }
            }
            this.duration = duration
            start()
        }
    }
}
