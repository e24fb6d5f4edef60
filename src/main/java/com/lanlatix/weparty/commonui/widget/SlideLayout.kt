/*
 * Lets the user drag the first child straight down to dismiss it, using a ViewDragHelper.
 * Interception sends touches to the helper near the top, and elsewhere only when the
 * NestedScrollHandler says the content cannot scroll further up. The callback records the child's
 * starting frame, keeps it from moving above the parent's top, and on release either settles it
 * back or moves it down by its own height and fires OnSlideOutListener. computeScroll drives that
 * settle frame by frame, and enableSlide set to false bypasses all of this.
 */
package com.lanlatix.weparty.commonui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

class SlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so dragCallback, declared below, already exists when the helper is first built.
     */
    private val dragHelper by lazy {
        ViewDragHelper.create(this, dragCallback).apply {
            setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP)
        }
    }
    var callback: OnSlideOutListener? = null
    var nestedScrollHandler: NestedScrollHandler? = null
    var enableSlide = true

    private val dragCallback by lazy { SlideDragCallback(this) }

    override fun computeScroll() {
        super.computeScroll()
        // continueSettling returns true while a settle started on release is still moving, so each
        // frame schedules the next.
        if (dragHelper.continueSettling(true)) {
            // 不断刷新界面
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSlide){
            return super.onInterceptTouchEvent(ev)
        }

        return when {
            // Touches in the top 150 pixels are always offered to the helper, even when the
            // content could still scroll.
            ev.y < 150f -> dragHelper.shouldInterceptTouchEvent(ev)
            else -> {
                // Below that, no handler means the layout never intercepts; with a handler,
                // content that can still scroll up keeps the gesture.
                nestedScrollHandler?.run {
                    when (canScrollVertically(-1)) {
                        true -> super.onInterceptTouchEvent(ev)
                        else -> dragHelper.shouldInterceptTouchEvent(ev)
                    }
                } ?: super.onInterceptTouchEvent(ev)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSlide){
            return super.onTouchEvent(event)
        }

        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and up event.
        dragHelper.processTouchEvent(event)
        return true
    }

    class SlideDragCallback(private val layout: SlideLayout) : ViewDragHelper.Callback() {
        var top: Int = 0
        var left: Int = 0
        var bottom: Int = 0
        var height: Int = 0

        // 记录被捕获时子 view 的位置
        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // Kept so onViewReleased can measure the drag from, and return to, the frame the child
            // had at capture.
            top = capturedChild.top
            left = capturedChild.left
            bottom = capturedChild.bottom
            height = capturedChild.height
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // lp布局的第一个view能够被捕获(此处可以根据业务需求添加条件捕获)
            return child == layout.getChildAt(0)
        }

        // 纵向位置不小于 0
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val newTop = top.coerceAtLeast(0)
            return newTop
        }

        // 可拖动范围为子 view 的高度
        override fun getViewVerticalDragRange(child: View): Int {
            // A nonzero range lets ViewDragHelper treat vertical moves past the touch slop as a
            // drag on this child.
            return child.height
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // 在手指释放的时候，复原到原位置
            if (releasedChild.top - top < 10) {
                // Example: captured at top 0 and released at top 9 it settles back to 0; velocity
                // plays no part in the choice.
                layout.dragHelper.settleCapturedViewAt(
                    left, top
                )
                layout.invalidate()
                return
            }

            // 手指松开，至底下滑出屏幕
            layout.dragHelper.settleCapturedViewAt(left, bottom)
            // Settling the top at the saved bottom, e.g. 800 for an 800 px child starting at 0,
            // moves the child one full height down; the listener fires at once, before the settle
            // ends.
            layout.invalidate()
            // 回调一个关闭（销毁）页面的接口
            layout.callback?.onSlideOut()
        }
    }


    interface NestedScrollHandler {
        fun canScrollVertically(direction: Int): Boolean
    }

    interface OnSlideOutListener {
        fun onSlideOut()
    }

    companion object

}
