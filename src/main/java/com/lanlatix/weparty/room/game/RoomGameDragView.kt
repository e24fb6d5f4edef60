/*
 * Container for the room game banner in which a long press turns into a drag. On a long press, the
 * listener sets dragging, stops the pager from swiping, and hands the press to the drag delegate.
 * onInterceptTouchEvent then takes the following events, and each down or up event resets this
 * state.
 */
package com.lanlatix.weparty.room.game

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import ext.animateTo
import app.room.binding.RoomGameBinding
import app.ui.touch.GestureTouchDelegate
import com.lanlatix.weparty.commonui.drag.BaseDragView
import com.lanlatix.weparty.commonui.drag.DragTouchDelegate

class RoomGameDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDragView(context, attrs, defStyle) {

    private var dragging = false

    private val binding = RoomGameBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Always false; moving starts only through the long press hand-off below.
     */
    override fun isDragEnabled(): Boolean = false

    init {
        // 添加一个定制的长按事件识别
        val preGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                dragging = true
                binding.banner.getViewPager2()?.isUserInputEnabled = false
                // 请求当前RoomGameDragView，及父容器的所有拦截其事件传递的view请求拦截本次事件
                // 因为dragging = true, 使得当前View的onInterceptTouchEvent始终返回true
                binding.root.parent.requestDisallowInterceptTouchEvent(false)
                this@RoomGameDragView.animateTo(interpolator = AccelerateDecelerateInterpolator())
                forwardTouchToDelegate(e)
            }
        }
        binding.banner.setBannerDelegate(GestureTouchDelegate(binding.banner, preGestureListener))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reset at both ends of every gesture, before the children see the event, so a dragging
        // flag from an earlier press cannot keep intercepting.
        if (ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_UP) {
            dragging = false
            binding.banner.getViewPager2()?.isUserInputEnabled = true
            // Keeps ancestors from intercepting, so the banner receives the gesture until a long
            // press releases it.
            binding.root.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (dragging) return true
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Acts only when the installed touch delegate is a DragTouchDelegate; otherwise the long press
     * is dropped.
     */
    private fun forwardTouchToDelegate(event: MotionEvent) {
        (touchDelegate as? DragTouchDelegate)?.onLongPressed(event)
    }

    val viewBinding get() = binding
}
