/*
 * Watches the intercept pass to decide whether a gesture is a drag along the axis set by
 * android:orientation, which defaults to vertical. Once it is, it asks its ancestors not to
 * intercept, so an outer scroller cannot take the gesture from content inside this layout. It
 * never intercepts events itself; it always returns the FrameLayout result.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lanlatix.weparty.R
import kotlin.math.abs

class FixDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var orientation = LinearLayout.VERTICAL

    private var downX = 0F
    private var downY = 0F

    private var dragging = false

    /**
     * Half the system slop, so a drag is claimed sooner than usual; for example, a 16px slop gives
     * an 8px threshold.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FixDragLayout)
        orientation = ta.getInt(R.styleable.FixDragLayout_android_orientation, LinearLayout.VERTICAL)
        ta.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once set, dragging stays true until UP, CANCEL or the next DOWN. A finger
                // drifting back within the slop does not release the parent.
                if (!dragging) {
                    val offsetX = ev.x - downX
                    val offsetY = ev.y - downY
                    val distantX = abs(offsetX)
                    val distantY = abs(offsetY)
                    if (orientation == LinearLayout.HORIZONTAL) {
                        // The chosen axis must both pass the slop and dominate. With a threshold
                        // of 8, dx 20 and dy 10 is a horizontal drag, but dx 20 and dy 25 is not.
                        dragging = distantX > touchSlop && distantX > distantY
                    } else if (orientation == LinearLayout.VERTICAL) {
                        dragging = distantY > touchSlop && distantY > distantX
                    }
                }
                // This runs on every MOVE, so before a drag is detected it passes false and leaves
                // the ancestors free to intercept.
                parent.requestDisallowInterceptTouchEvent(dragging)
            }
            // Resetting here clears the latched state and lets ancestors intercept again for the
            // next gesture.
            MotionEvent.ACTION_UP -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
