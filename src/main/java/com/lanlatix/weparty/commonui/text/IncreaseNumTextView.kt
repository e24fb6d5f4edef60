/*
 * Animates the displayed number from a start value toward an end value over a set duration, driven
 * by a Handler on the main looper. setIncreaseNum only stores the range. restart calls
 * startIncrease, which works out the step count, the per-step increment and the tick interval,
 * then sends MSG_START. Each tick adds to a float accumulator, floors it, reports it to the
 * listener and formats the text. When the step count passes totalSteps, onFinish fires.
 */
package com.lanlatix.weparty.commonui.text

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.floor

/**
 *  一秒 [frequency]次
 */
class IncreaseNumTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    private var startValue: Long = 0
    private var endValue: Long = 0
    private var durationMs: Long = 3000
    private var currentValue: Float = 0f
    private var valueStep: Float = 0f
    private var intervalMs: Long = 0
    private var totalSteps = 0
    private var stepCount = 0
    private var running = false
    private var listener: IncreaseListener? = null

    companion object {
        private const val ONE_SECOND = 1000
        private const val MSG_START = 1
        private const val MSG_CONTINUE = 2
        private const val THIRTY = 30
    }

    // 频率：一秒 [THIRTY] 次
    var frequency = THIRTY

    /**
     * The handler is bound to the main looper, so the text is always set on the UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_START) {
                listener?.onStart()
                text = nextValueText()
                sendEmptyMessageDelayed(MSG_CONTINUE, intervalMs)
            } else {
                // With 90 total steps, MSG_START shows the first value at stepCount 1, and this
                // check fails up to stepCount 90. So 91 values are shown before 91 > 90 ends the
                // run.
                if (stepCount > totalSteps) {
                    removeCallbacksAndMessages(null)
                    running = false
                    listener?.onFinish()
                } else {
                    text = nextValueText()
                    sendEmptyMessageDelayed(MSG_CONTINUE, intervalMs)
                }
            }
        }
    }

    private fun nextValueText(): String {
        currentValue += valueStep
        // The extra step past totalSteps pushes a rising count beyond endValue. This clamp makes
        // the last shown value exactly endValue, even if float rounding left step 90 just below
        // it.
        if (currentValue > endValue) {
            currentValue = endValue.toFloat()
        }
        stepCount++
        val value = floor(currentValue).toLong()
        listener?.onValueChanged(value)
        // Without a listener the text shows the floored value.
        return listener?.formatValue(value) ?: value.toString()
    }

    private fun startIncrease() {
        // For example, 3000 ms at 30 per second gives 90 steps; a range of 0..900 then gives a
        // step of 10.
        totalSteps = ceil((durationMs / ONE_SECOND.toFloat()) * frequency).toInt()
        stepCount = 0
        // The first value shown is start plus one step, not start itself.
        currentValue = startValue.toFloat()
        valueStep = (endValue - startValue).toFloat() / totalSteps
        // This is integer division: 1000 / 30 gives 33 ms, so ticks come slightly more often than
        // frequency per second.
        intervalMs = (ONE_SECOND / frequency).toLong()
        running = true
        handler.sendEmptyMessage(MSG_START)
    }

    /**
     * 调用此方法停止自增。
     */
    fun stopIncrease() {
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    fun restart() {
        if (running) {
            stopIncrease()
        }
        startIncrease()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending ticks are dropped so the handler stops updating a view that is no longer
        // attached.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 设置自增信息
     * 注意：该数值改动不会立即生效，需要要调用[restart]
     * @param [start]起始值   [endValue]目标值   [durationMs]自增时间
     */
    fun setIncreaseNum(start: Long, endValue: Long, durationMs: Long) {
        // A running count is stopped so that no tick reads the new range midway. The new values
        // take effect only on the next restart.
        if (running) {
            stopIncrease()
        }
        startValue = start
        this.endValue = endValue
        this.durationMs = durationMs
    }

    fun setListener(listener: IncreaseListener) {
        this.listener = listener
    }

    interface IncreaseListener {

        fun onStart()

        /**
         * The empty default body makes this callback optional; it receives each floored value
         * before formatValue is called.
         */
        fun onValueChanged(value: Long) {}

        /**
         * 自增结束时回调
         */
        fun onFinish()

        /**
         * 传入value，返回自增值的text
         * @param value 自增值    对应[setIncreaseNum]传入的[start] ~ [endValue] (注意包含)
         */
        fun formatValue(value: Long): String
    }
}
