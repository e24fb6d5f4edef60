/*
 * Drags a view with the finger while keeping it on screen. With a positive longPressDelay the drag
 * begins only after the finger has been down that long; otherwise it begins on ACTION_DOWN. The
 * event counts as consumed once the view has moved in the current gesture.
 */
package com.lanlatix.weparty.commonui.util

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import app.common.data.lazyUnsynchronized

class DragTouchListener(private val longPressDelay: Long) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var dragging = false
    private var consumed = false
    private val screenW: Int by lazyUnsynchronized { Resources.getSystem().displayMetrics.widthPixels }
    private val screenH: Int by lazyUnsynchronized { Resources.getSystem().displayMetrics.heightPixels }

    private val isLongPressEnabled get() = longPressDelay > 0

    private fun moveView(view: View, dx: Float, dy: Float) {
        val left = view.x + dx
        val top = view.y + dy
        // With screenW 1080 and width 200, a left of 950 is clamped to 880, a negative left to 0.
        val real = minOf((screenW - view.width).toFloat(), maxOf(0f, left))
        val real2 = minOf((screenH - view.height).toFloat(), maxOf(0f, top))
        view.x = real
        view.y = real2
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                consumed = false
                downTime = System.currentTimeMillis()
                dragging = !isLongPressEnabled
            }

            MotionEvent.ACTION_MOVE -> {
                if (isLongPressEnabled) {
                    // Checked only on moves, so a still finger never starts the drag alone.
                    if (!dragging && System.currentTimeMillis() - downTime >= longPressDelay) {
                        dragging = true
                    }
                }
                if (dragging) {
                    // event.x is view-relative, so after each shift the finger is back near downX;
                    // downX therefore stays fixed.
                    val dx = event.x - downX
                    val dy = event.y - downY
                    if (dx != 0f || dy != 0f) {
                        moveView(v, dx, dy)
                        consumed = true
                    }
                }
            }
        }
        return consumed
    }
}
