/*
 * Animates the number shown in a text view from a start value to an end value in even steps over a
 * set duration. Callers set the range and duration with setIncreaseNum, and optionally the tick
 * rate and a listener, then call restart. start works out the step count, step size and delay, and
 * posts the first message. From there a main-looper handler calls nextText again and again, which
 * moves the shared value and counter forward, until the counter passes the step count.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.floor

class IncreaseNumTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /// 开始数值
    private var startNum = 0L

    /// 结束数值
    private var endNum = 0L

    /// 当前展示的数值
    private var currentValue = 0F

    /// 每次递增的数值
    private var stepValue = 0F

    /// 每两次数值变化的间隔
    private var intervalMs = 0L

    /// 当前执行的次数
    private var tickCount = 0

    /// 计时器是否在计时状态
    private var running = false

    /// 计时总次数
    private var totalSteps = 0

    /// 总共时间
    private var duration = 3000L

    /// 1秒钟变化次数
    private var frequency = 30

    /**
     * Both message kinds show the next value and reschedule after intervalMs; only the first kind,
     * MSG, notifies onTick, and only the follow-up kind checks for the end.
     */
    private inner class TickHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG) {
                listener?.onTick()
                text = nextText()
                sendEmptyMessageDelayed(MSG_NEXT, intervalMs)
            } else {
                // tickCount already includes the first tick, so with 90 steps the text changes 91
                // times: the check at count 90 still passes, and the run ends once the count
                // reaches 91.
                if (tickCount > totalSteps) {
                    removeCallbacksAndMessages(null)
                    running = false
                    listener?.onFinished()
                } else {
                    text = nextText()
                    sendEmptyMessageDelayed(MSG_NEXT, intervalMs)
                }
            }
        }
    }

    interface IncreaseListener {
        fun onTick()
        fun onFinished()
        fun onValueChanged(value: Long) {}
        fun formatValue(value: Long): String?
    }

    private val handler = TickHandler(Looper.getMainLooper())

    private var listener: IncreaseListener? = null

    /**
     * This is the only public way to begin the animation; a running one is stopped first so its
     * queued messages cannot mix with the new run.
     */
    fun restart() {
        if (running) {
            stop()
        }
        start()
    }

    private fun nextText(): String {
        currentValue += stepValue
        // Clamping stops float rounding from pushing the last value past endNum; the shown value
        // is then floored to a Long.
        if (currentValue > endNum) {
            currentValue = endNum.toFloat()
        }
        tickCount++
        val result = floor(currentValue).toLong()
        listener?.onValueChanged(result)
        return listener?.formatValue(result) ?: "$result"
    }

    private fun start() {
        // Example: duration 3000 and frequency 30 give 3 × 30 = 90 steps; from 0 to 900 the step
        // is 10, and the delay is 1000 / 30 = 33 ms by integer division.
        totalSteps = ceil((duration / 1000F) * frequency).toInt()
        tickCount = 0
        currentValue = startNum.toFloat()
        stepValue = (endNum - startNum).toFloat() / totalSteps
        intervalMs = 1000L / frequency
        running = true
        handler.sendEmptyMessage(MSG)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    fun setFrequency(frequency: Int) {
        this.frequency = frequency
    }

    /**
     * Any run in progress is stopped; the new values take effect only at the next restart.
     */
    fun setIncreaseNum(startNum: Long, endNum: Long, duration: Long) {
        if (running) {
            stop()
        }
        this.startNum = startNum
        this.endNum = endNum
        this.duration = duration
    }

    fun setListener(listener: IncreaseListener) {
        this.listener = listener
    }

    companion object {
        /// 首次变化
        private const val MSG = 1

        /// 后续每次变化
        private const val MSG_NEXT = 2
    }
}
