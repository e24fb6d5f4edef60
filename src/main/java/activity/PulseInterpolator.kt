/*
 * Runs the cycle interpolation during the duration share of each period, then holds 1 through the
 * repeat delay.
 */
package activity

import android.view.animation.CycleInterpolator

/**
 * 在 fraction 之前按周期插值，之后保持为 1。
 * @param cycleNums 循环次数
 */
internal class PulseInterpolator(
    cycleNums: Float, duration: Long, repeatDelay: Long
) : CycleInterpolator(cycleNums) {
    // 占动画时长的比率
    private val fraction: Float = duration * 1f / (duration + repeatDelay)

    override fun getInterpolation(x: Float): Float {
        return if (x < fraction) {
            // Rescales x so one cycle fills the share; for duration 600 and delay 400, fraction
            // 0.6 maps x 0.3 to 0.5.
            super.getInterpolation(x / fraction)
        } else 1f
    }
}
