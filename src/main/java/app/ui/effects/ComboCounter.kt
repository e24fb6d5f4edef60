/*
 * Counts taps that arrive within comboTimeoutMs of each other and reports a combo once the run
 * reaches minCombo. Each tap reposts one runnable on the main handler, and that runnable calls
 * endCombo once taps stop, so onComboEnd fires without a further tap. With minCombo 3, taps one
 * and two return 0, tap three calls onComboStart(1), tap four calls onComboUpdate(2), and the
 * timeout then calls onComboEnd(2).
 */
package app.ui.effects

import android.os.Handler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlin.math.max

class ComboCounter(
    private val onComboStart: (combo: Int) -> Unit,
    private val onComboUpdate: (combo: Int) -> Unit,
    private val onComboEnd: (combo: Int) -> Unit,
) {
    var count = 0
        private set
    private var lastTapTime = 0L

    var minCombo: Int = 3
        set(value) {
            // Values of 0 or below become 1.
            field = max(1, value)
        }

    var comboTimeoutMs: Long = 3000L

    private val handler: Handler = Dispatcher.mainHandler()
    private val resetRunnable = Runnable { endCombo() }

    /**
     * 记录一次点击并推进连击。
     * @return 当前 combo（达到 minCombo 起算）。未达 minCombo 返回 0。
     */
    fun onTap(): Int {
        val now = System.currentTimeMillis()
        // lastTapTime starts at 0, so the first tap always takes this branch, and endCombo then
        // sees count 0 and reports nothing.
        if (now - lastTapTime > comboTimeoutMs) {
            // 过期则结束上一轮连击并重新开始
            endCombo()
            count = 1
        } else {
            count += 1
        }
        lastTapTime = now

        return if (count >= minCombo) {
            val combo = count - minCombo + 1
            if (combo == 1) onComboStart(combo) else onComboUpdate(combo)
            scheduleReset()
            combo
        } else {
            scheduleReset()
            0
        }
    }

    fun cancelReset() {
        handler.removeCallbacks(resetRunnable)
    }

    fun reset() {
        cancelReset()
    }

    fun endCombo() {
        if (count >= minCombo) {
            val last = count - minCombo + 1
            onComboEnd(last)
        }
        count = 0
        // 取消待执行的超时重置
        cancelReset()
    }

    private fun scheduleReset() {
        cancelReset()
        handler.postDelayed(resetRunnable, comboTimeoutMs)
    }
}
