/*
 * A banner view that starts dragging only after a long press. The press turns off ViewPager2
 * paging, lets the parent intercept again, animates, and forwards the event to the drag touch
 * delegate. While dragging, onInterceptTouchEvent claims every event. The next down or up in
 * dispatchTouchEvent restores paging and blocks parent interception.
 */
package com.lanlatix.weparty.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import app.room.binding.RoomActivityBinding2
import app.ui.touch.GestureTouchDelegate
import com.lanlatix.weparty.commonui.drag.BaseDragView
import com.lanlatix.weparty.commonui.drag.DragTouchDelegate
import activity.animateTo

class RoomActivityDragView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDragView(context, attrs, defStyleAttr) {

    override fun isDragEnabled(): Boolean = false

    private val binding = RoomActivityBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * This is true from a long press until the next down or up event, and it is read by
     * onInterceptTouchEvent.
     */
    private var isDragging = false


    init {
        binding.run {
            // A long press on the banner switches from paging to dragging the whole view.
            banner.setBannerDelegate(
                GestureTouchDelegate(
                    banner,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onLongPress(e: MotionEvent) {
                            isDragging = true
                            binding.banner.viewPager2?.setUserInputEnabled(false)
                            // Passing false undoes the true set on ACTION_DOWN, so the parent may
                            // take part in the drag.
                            binding.root.parent.requestDisallowInterceptTouchEvent(false)
                            animateTo(interpolator = AccelerateDecelerateInterpolator())
                            // The long-press event itself is handed to the drag delegate so the
                            // drag starts from that point.
                            forwardTouchEvent(e)
                        }
                    }
                )
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Resetting on both down and up means every gesture begins in paging mode, even if the
        // last one ended mid-drag.
        if (ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_UP) {
            isDragging = false
            binding.banner.viewPager2?.setUserInputEnabled(true)
            // This blocks the parent from stealing the touch, so horizontal swipes page the
            // banner.
            binding.root.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getViewBinding(): RoomActivityBinding2 = binding

    /**
     * This does nothing unless touchDelegate is a DragTouchDelegate.
     */
    private fun forwardTouchEvent(ev: MotionEvent?) {
        (touchDelegate as? DragTouchDelegate)?.onLongPressed(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isDragging) {
            // Returning true keeps the rest of the gesture in this view, away from the banner's
            // children, once dragging has begun.
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

}
