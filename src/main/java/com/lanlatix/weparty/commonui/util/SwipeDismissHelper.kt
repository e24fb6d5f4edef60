/*
 * Lets a container be swiped off horizontally in one configured direction; the host ViewGroup
 * forwards its intercept and touch events here. Interception claims the gesture once the finger
 * passes the touch slop in the dismiss direction, onTouchEvent then shifts the container with the
 * finger, and on release it either calls onDismiss or animates back to 0.
 */
package com.lanlatix.weparty.commonui.util

import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import kotlin.math.abs

class SwipeDismissHelper(
    private val container: ViewGroup,
    private val config: SwipeDismissConfig
) {
    private var downRawX = 0f
    private var lastRawX = 0f
    private var swiping = false

    // 滑动距离超过系统阈值才认为开始滑动.
    private val touchSlop = ViewConfiguration.get(container.context).scaledTouchSlop

    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX
                lastRawX = downRawX
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downRawX
                // Direction -1 with slop 24: a move of dx -30 gives 30 > 0 and 30 > 24, so the
                // gesture is taken; dx +30 is ignored.
                if (config.dismissDirection * dx > 0 && abs(dx) > touchSlop) {
                    swiping = true
                    return true
                }
            }
        }
        return false
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                lastRawX = downRawX
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // dx is measured from the previous event, so steps against the dismiss direction
                // are skipped, not subtracted.
                val dx = event.rawX - lastRawX
                // 手指拖动时，跟随手指移动.
                if (config.dismissDirection * dx > 0) {
                    container.translationX += dx
                }
                lastRawX = event.rawX
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val finalX = container.translationX
                // Width 1000 and threshold 0.25: translationX -300 with direction -1 dismisses;
                // -200 springs back over 200 ms.
                if (abs(finalX) > container.width * config.hideThreshold && finalX * config.dismissDirection > 0) {
                    config.onDismiss?.invoke()
                } else {
                    container.animate().translationX(0f).setDuration(200).start()
                }
                return true
            }
        }
        return false
    }

    data class SwipeDismissConfig(
        val hideThreshold: Float = 0.25f,
        val dismissDirection: Int = if (DensityUtil.isRtl()) 1 else -1,
        val onDismiss: (() -> Unit)? = null
    ) {
        override fun toString(): String {
            return "Config(hideThreshold=$hideThreshold, dismissDirection=$dismissDirection, onDismiss=$onDismiss)"
        }
    }
}
