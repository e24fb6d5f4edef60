/*
 * Keeps a parent from taking horizontal drags that this host's first child can still scroll. Each
 * event is inspected first and then passed on to FrameLayout's default interception. A press
 * claims the gesture from the parent. A later drag keeps that claim only while the child can
 * scroll toward the drag; otherwise the drag is handed back to the parent.
 */
package com.lanlatix.weparty.commonui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class ChildViewPagerHost : FrameLayout {

    private var startX = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val child: View?
        get() =
            if (childCount > 0) {
                getChildAt(0)
            } else {
                null
            }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) :
            super(context, attrs, defaultStyle)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleTouchEvent(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            // Halving the distance means a drag must cover twice the slop. With a slop of 16 px, a
            // 40 px drag (20) counts and a 30 px drag (15) does not, so the claim made on press
            // still stands.
            if (abs(dx) * 0.5f > touchSlop) {
                if (canChildScroll(dx)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    private fun canChildScroll(orientationDelta: Float): Boolean {

        // A rightward drag (positive delta) gives -1, which asks whether the child can scroll
        // toward its start. With no child the answer is false, so the parent is released.
        val direction = -Math.signum(orientationDelta).toInt()

        return child?.canScrollHorizontally(direction) ?: false
    }

    companion object
}
