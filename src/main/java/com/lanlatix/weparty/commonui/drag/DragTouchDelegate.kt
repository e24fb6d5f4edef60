/*
 * Turns touches on a DraggableView into drags and taps. Every event first goes to a
 * GestureDetectorCompat, and a long press or a scroll switches the touch mode to moving. After
 * that, each ACTION_MOVE shifts the view by its offset from the down point, clamped to the view's
 * available area. On ACTION_UP after a drag it calls onPositionChanged. A tap that stayed within
 * the touch slop toggles a pending drag mode through canEnterDragMode and canExitDragMode. The
 * view's isDragEnabled and isClickEnabled flags decide which of these paths are open.
 */
package com.lanlatix.weparty.commonui.drag

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import app.log.Logger3
import app.ui.touch.TouchGestureListener
import kotlin.math.abs

class DragTouchDelegate(floatDelegateView: DraggableView) :
    TouchDelegate(floatDelegateView.getView().getViewRect(), floatDelegateView.getView()) {
    /**
     * Holds one of the TOUCH_MODE_* values: idle, pressed, or moving after a long press or scroll.
     */
    private var touchMode = TOUCH_MODE_NONE

    /**
     * Toggled by taps between in-drag and exit-drag, and set to moved on any drag step;
     * isPendingMode reads it.
     */
    private var pendingMode = PENDING_MODE_UNKNOWN
    private val floatView: DraggableView
    private var downX = 0
    private var downY = 0

    private val gestureDetector: GestureDetectorCompat
    private val touchSlop: Int

    init {
        floatView = floatDelegateView
        // onScroll fires only once the finger has passed the detector's slop, so small jitters
        // after a press stay taps.
        val monitor: TouchGestureListener = object : TouchGestureListener {
            override fun onLongPress(e: MotionEvent) {
                onLongPressed(e)
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                touchMode = TOUCH_MODE_IN_MOVE
                return false
            }
        }
        val context: Context = floatDelegateView.getView().context
        gestureDetector = GestureDetectorCompat(context, monitor)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Shrinks a step so that the view stops at the area's edge. Example: area right 1080, width
     * 100, v.x 960, dx 40 gives nx + width 1100, so adjustDx = max(0, 40 - 20) = 20 and the right
     * edge lands on 1080. On the left, v.x 10 and dx -30 give -10, stopping at 0.
     */
    fun clampToArea(dx: Int, dy: Int, view: DraggableView): IntArray {
        val v: View = view.getView()
        val area = view.getAvailableArea()
        var adjustDx: Int = dx
        var adjustDy: Int = dy

        val nx = (v.x + dx).toInt()
        val ny = (v.y + dy).toInt()
        val height: Int = v.bottom - v.top
        val width: Int = v.right - v.left
        if (nx <= area.left) {
            adjustDx = 0.coerceAtMost(dx + (area.left - nx))
        } else if (nx + width >= area.right) {
            adjustDx = 0.coerceAtLeast(dx + (area.right - (nx + width)))
        }
        if (ny <= area.top) {
            adjustDy = 0.coerceAtMost(dy + (area.top - ny))
        } else if (ny + height >= area.bottom) {
            adjustDy = 0.coerceAtLeast(dy + (area.bottom - (ny + height)))
        }
        return intArrayOf(adjustDx, adjustDy)
    }

    fun isPendingMode(): Boolean {
        return pendingMode == PENDING_MODE_IN_DRAG
    }

    /**
     * Tests only the leading edge in each direction: the right or bottom edge when moving forward,
     * otherwise the left or top. Rect.contains excludes the right and bottom lines, so touching
     * them already counts as outside.
     */
    fun isOutOfArea(dx: Int, dy: Int, view: DraggableView): Boolean {
        val v = view.getView()
        val area = view.getAvailableArea()
        val height: Int = v.bottom - v.top
        val width: Int = v.right - v.left
        val nx = (v.x + dx).toInt()
        val ny = (v.y + dy).toInt()
        return !area.contains(if (dx > 0) nx + width else nx, if (dy > 0) ny + height else ny)
    }

    /**
     * Scales both axes 1 → 1.2 → 1 together over 300 ms.
     */
    fun playBounceAnimation(view: View) {
        val bounceAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
        val bounceAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.playTogether(bounceAnimatorX, bounceAnimator)
        animatorSet.start()
    }

    /**
     * Resets the down point to where the long press happened, so the drag offset is measured from
     * there.
     */
    fun onLongPressed(event: MotionEvent) {
        downX = event.x.toInt()
        downY = event.y.toInt()
        touchMode = TOUCH_MODE_IN_MOVE
        playBounceAnimation(floatView.getView())
        Logger3.d(TAG, "onLongPressCallback... touchMode is $touchMode")
    }

    fun setPendingMode(mode: Int) {
        pendingMode = mode
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val dragEnable = floatView.isDragEnabled()
        val clickEnable = floatView.isClickEnabled()
        // The detector runs before the switch, so a scroll seen on this ACTION_MOVE already puts
        // the mode into moving for the branch below.
        gestureDetector.onTouchEvent(event)
        var result = false
        // With neither drag nor click enabled the event is not consumed, although the detector has
        // still seen it.
        if (!(dragEnable || clickEnable)) {
            return result
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchMode = TOUCH_MODE_START
                downX = x
                downY = y
                // A zero move on down lets the view react to the press without changing its
                // position.
                floatView.moveBy(0f, 0f, event)
            }

            MotionEvent.ACTION_MOVE -> if (dragEnable && touchMode == TOUCH_MODE_IN_MOVE) {
                setPendingMode(PENDING_MODE_MOVED)
                // downX and downY are not updated during moves, so dx and dy are offsets from the
                // down or long-press point in this event's coordinates.
                var dx = (x - downX).toFloat()
                var dy = (y - downY).toFloat()
                if (dx != 0f || dy != 0f) {
                    if (isOutOfArea(dx.toInt(), dy.toInt(), floatView)) {
                        val ds = clampToArea(dx.toInt(), dy.toInt(), floatView)
                        dx = ds[0].toFloat()
                        dy = ds[1].toFloat()
                    }
                    result = floatView.moveBy(dx, dy, event)
                }
            }

            MotionEvent.ACTION_UP -> {
                // The mode is still "pressed" only if no long press or scroll happened. A release
                // that moved beyond the slop in either axis then counts as neither a tap nor a
                // drag.
                if (clickEnable && touchMode == TOUCH_MODE_START) {
                    val dx = abs(downX - x).toFloat()
                    val dy = abs(downY - y).toFloat()
                    if (dx > touchSlop || dy > touchSlop) {
                        result = false
                    } else {
                        if (isPendingMode()) {
                            val can = floatView.canExitDragMode()
                            if (can) {
                                setPendingMode(PENDING_MODE_EXT_DRAG)
                            }
                            result = can
                        } else {
                            val can = floatView.canEnterDragMode()
                            if (can) {
                                setPendingMode(PENDING_MODE_IN_DRAG)
                            }
                            result = can
                        }
                    }
                } else if (dragEnable && touchMode == TOUCH_MODE_IN_MOVE) {
                    // The end of a drag persists the position and gives the view a final zero
                    // move.
                    floatView.onPositionChanged()
                    result = floatView.moveBy(0f, 0f, event)
                } else {
                    result = false
                }
                // Every ACTION_UP, whichever branch ran, returns the delegate to idle.
                touchMode = TOUCH_MODE_NONE
            }

            MotionEvent.ACTION_CANCEL -> touchMode = TOUCH_MODE_NONE
        }
        return result
    }

    companion object {
        private const val TAG = "tag_drag_view_delegate"

        // 空闲状态
        private const val TOUCH_MODE_NONE = 0

        // 已按下
        private const val TOUCH_MODE_START = 1

        // 拖动中, 长按或滑动后进入
        private const val TOUCH_MODE_IN_MOVE = 2

        // 初始状态
        private const val PENDING_MODE_UNKNOWN = 0

        // 退出拖动模式
        private const val PENDING_MODE_EXT_DRAG = 1

        // 拖动模式
        private const val PENDING_MODE_IN_DRAG = 2

        // 拖动过
        private const val PENDING_MODE_MOVED = 4

        /**
         * Copies the view's layout bounds in its parent's coordinates. It is taken once at
         * construction, so later moves do not change the bounds passed to TouchDelegate.
         */
        fun View.getViewRect(): Rect {
            return Rect(left, top, right, bottom)
        }
    }
}
