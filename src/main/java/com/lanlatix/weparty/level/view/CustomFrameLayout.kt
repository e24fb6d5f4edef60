/*
 * Splits drag gestures by direction. Touch down records the start point and blocks parent
 * interception, then each move compares horizontal and vertical travel with the system touch slop.
 * Horizontal drags stay with the children; vertical drags are intercepted here and parent
 * interception is allowed again.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 横向滑动交给子 View 处理，纵向滑动由本布局拦截
 */
class CustomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = abs(e.x - downX)
                val moveY = abs(e.y - downY)
                // With a slop of 8, moving 20 across and 5 down goes to the children, while 3
                // across and 12 down is intercepted here.
                if (moveX > touchSlop && moveX > moveY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return false
                } else if (moveY > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

}
