/*
 * A FrameLayout that lets the user drag its first child downward to dismiss it, with gesture
 * tracking delegated to a ViewDragHelper driven by SlideDragCallback. onInterceptTouchEvent
 * decides whether a touch becomes a drag, and onTouchEvent feeds the helper. computeScroll
 * advances the settle animation that the callback starts. Setting enableSlide to false hands every
 * touch back to FrameLayout.
 */
package com.lanlatix.frame.commonui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dragCallback by lazy { SlideDragCallback(this) }
    /**
     * Lazy, so the helper is built on first use after construction; internal because the callback
     * settles through it.
     */
    internal val dragHelper by lazy {
        ViewDragHelper.create(this, dragCallback).apply {
            setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP)
        }
    }
    var enableSlide = true

    var callback: SlideCallback? = null
    var nestedScrollHandler: NestedScrollHandler? = null

    override fun computeScroll() {
        super.computeScroll()
        // Each frame advances the settle, and invalidate asks for another frame until the helper
        // reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onInterceptTouchEvent(ev)
        }
        // Touches within 150 px of the top always go to the drag helper, whatever the nested
        // content can do.
        return if (ev.y < 150) {
            return dragHelper.shouldInterceptTouchEvent(ev)
        } else {
            if (nestedScrollHandler != null) {
                // Let the nested content scroll up first before sliding the layout
                if (nestedScrollHandler!!.canScrollVertically(-1)) {
                    super.onInterceptTouchEvent(ev)
                } else {
                    dragHelper.shouldInterceptTouchEvent(ev)
                }
            } else {
                // Without a handler, touches lower than 150 px are never intercepted here.
                super.onInterceptTouchEvent(ev)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        // Returning true keeps the later move and up events coming, so the helper sees the whole
        // gesture.
        return true
    }

    interface SlideCallback {
        fun onSlideOut()
    }

    interface NestedScrollHandler {
        fun canScrollVertically(direction: Int): Boolean
    }
}
