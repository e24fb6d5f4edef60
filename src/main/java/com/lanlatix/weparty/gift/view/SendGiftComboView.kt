/*
 * Drives a combo send button that stays hidden until showCombo, then draws a ring counting down
 * the time left to continue the combo. A tap reports onComboTap, pulses, vibrates and restarts the
 * full countdown; a long press instead posts tickRunnable, which reports a tap with a bounce every
 * 180 ms until the finger lifts and onTouch restarts the countdown. When the animator reaches 100,
 * finishCombo reports onComboEnd and hides the view.
 */
package com.lanlatix.weparty.gift.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.postMain
import com.lanlatix.frame.util.postDelayed as postMainDelayed
import com.lanlatix.frame.util.removeCallbacks as removeMainCallbacks
import com.lanlatix.weparty.gift.export.R
import viewutil.ViewVisibilityUtil
import combobinding.SendGiftComboBinding

class SendGiftComboView(mContext: Context, attrs: AttributeSet?) : ConstraintLayout(mContext, attrs),
    View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    val binding = SendGiftComboBinding.inflate(LayoutInflater.from(mContext), this, true)
    private var progressAnimator: ValueAnimator? = null
    private var comboListener: SendGiftComboListener? = null
    private val vibrator by lazy { AppUtil.getSystemService<Vibrator>(Context.VIBRATOR_SERVICE) }
    init {
        ViewVisibilityUtil.hide(this)
        setOnClickListener(this)
        setOnLongClickListener(this)
        setOnTouchListener(this)
    }
    fun setOnSendGiftComboListener(listener: SendGiftComboListener?) {
        this.comboListener = listener
    }
    /**
     * Example: progress 25 gives a 90 degree rotation, so startDegree is 0 and the ring draws 75;
     * at 100 the ring draws 0, so the arc empties as its start moves clockwise.
     */
    private fun setProgress(progress: Int) {
        // 进度条动画：以组件中心为圆心，从上方开始顺时针旋转
        // progress: 0-100，表示旋转的进度百分比
        // startDegree: 从 -90 度开始（对应时钟的 12 点位置），顺时针旋转
        val rotationAngle = 360 * (progress / 100f) // 旋转角度：0-360度
        val startDegree = (rotationAngle - 90).toInt() // startDegree: 从-90度开始（时钟12点位置），顺时针旋转
        binding.progressView.setStartDegree(startDegree)
        binding.progressView.setProgress(100 - progress)
    }

    fun setComboCount(count: Int) {
        binding.countText.text = "x$count"
    }

    fun showCombo(combo: Int, pendingTimeout: Long) {
        ViewVisibilityUtil.show(this)
        binding.icon.setImageResource(if (combo >= 100) R.drawable.gift_combo_btn_2 else R.drawable.gift_combo_btn)
        startProgressAnimation(pendingTimeout)
        setComboCount(combo)
    }

    fun startProgressAnimation(pendingTimeout: Long) {
        progressAnimator?.cancel()
        // pendingTimeout is the time left out of COMBO_TIMEOUT; for 1500 ms startProgress is 0.5,
        // so the animator runs 50 to 100 over 1500 ms, the same rate as a full 3000 ms run.
        val startProgress = (COMBO_TIMEOUT - pendingTimeout) / COMBO_TIMEOUT.toFloat()
        progressAnimator = ValueAnimator.ofInt((100 * startProgress).toInt(), 100)
        progressAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            setProgress(value)
            // cancel() stops the animator where it is, so only a countdown that runs out reaches
            // 100 and ends the combo.
            if (value == 100) {
                finishCombo()
            }
        }
        progressAnimator?.duration = pendingTimeout
        progressAnimator?.start()
    }

    /**
     * The listener is told first; then animations, the ring and the repeating runnable are stopped
     * and the view is hidden.
     */
    fun finishCombo() {
        comboListener?.onComboEnd()
        binding.comboButton.animate().cancel()
        binding.progressView.setProgress(0)
        resetProgress()
        removeMainCallbacks(tickRunnable)
        ViewVisibilityUtil.hide(this)
        cancelVibration()
    }

    fun resetProgress() {
        progressAnimator?.cancel()
        setProgress(0)
    }

    override fun onClick(v: View?) {
        resetProgress()
        comboListener?.onComboTap()
        pulseScale()
        startProgressAnimation(COMBO_TIMEOUT)
        vibrateShort()
    }
    fun vibrateShort() {
        // Vibration is best effort: a missing service or any exception just skips the 50 ms buzz.
        try {
            vibrator?.let { vibrator ->
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(50)
                }
            }
        } catch (e: Exception) {
            // 忽略震动错误
        }
    }

    fun cancelVibration() {
        try {
            vibrator?.cancel()
        } catch (e: Exception) {
            // 忽略震动错误
        }
    }

    fun pulseScale() {
        if (visibility != VISIBLE) return
        ViewVisibilityUtil.show(this)
        binding.comboButton.animate().cancel()//取消上一次可能未执行完的动画
        binding.comboButton.scaleX = 0.9f
        binding.comboButton.scaleY = 0.9f
        binding.comboButton.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200L)
            .start()
    }
    /**
     * The countdown is reset and stays stopped while repeating taps run, until the finger lifts.
     */
    override fun onLongClick(v: View?): Boolean {
        resetProgress()
        removeMainCallbacks(tickRunnable) // 先移除，防止重复添加
        postMain(tickRunnable)
        // Consuming the long press keeps the framework from delivering onClick on release.
        return true
    }

    /**
     * Stops rescheduling itself once the view is not visible, as after finishCombo hides it.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (visibility == VISIBLE) {
                comboListener?.onComboTap()
                // 立即触发缩放效果
                triggerBounce()
                // 继续循环
                postMainDelayed(this, 180)
            }
        }
    }

    private fun triggerBounce() {
        playBounce()
    }

    fun playBounce() {
        // 先停止当前动画并重置
        if (visibility != VISIBLE) return
        binding.comboButton.animate().cancel()
        binding.comboButton.scaleX = 0.9f
        binding.comboButton.scaleY = 0.9f
        binding.comboButton.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(90L)
            .withEndAction {
                shrinkButton()
            }
            .start()
        vibrateShort()
    }
    private fun shrinkButton() {
        binding.comboButton.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(90L)
            .start()
    }
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_OUTSIDE ||
                event.action == MotionEvent.ACTION_CANCEL
            ) {
                // This runs on lifts after both taps and long presses; returning false leaves the
                // event for click and long-click handling.
                startProgressAnimation(COMBO_TIMEOUT)
                removeMainCallbacks(tickRunnable)
            }
        }
        return false
    }
    /**
     * With the listener dropped, no further taps or combo end are reported after the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelVibration()
        progressAnimator?.cancel()
        comboListener = null
    }

    companion object {
        // 连击倒计时时长（毫秒）
        private const val COMBO_TIMEOUT = 3000L
    }

}
