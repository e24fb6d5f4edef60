/*
 * Makes the float window draggable by finger: onInterceptTouchEvent claims all touches,
 * onTouchEvent moves the window by the raw-coordinate distance between successive events, and on
 * release it either snaps to an edge or delivers a click. Position lives in the inherited
 * windowParams, which getWindowLayoutParams builds from the subclass size and position getters.
 * Every move goes through moveBy, which bounds it by maxX and maxY and sends it to windowManager.
 * The touch points are reset on DOWN and read on UP, so each gesture must begin with DOWN.
 */
package com.lanlatix.weparty.commonui.widget.floatview.view

import android.animation.ValueAnimator
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import app.option.ItemData
import kotlin.math.abs

abstract class BaseDragFloatView(baseFloatData: ItemData) : BaseFloatView(baseFloatData = baseFloatData) {
    var toRightAnim: ValueAnimator? = null
    var toLeftAnim: ValueAnimator? = null
    /**
     * This is the system paging slop, which is larger than the plain touch slop, so a small jitter
     * between DOWN and UP still counts as a click.
     */
    private val touchSlop2 = ViewConfiguration.get(context).scaledPagingTouchSlop
    private val downPoint = Point()
    /**
     * Raw point of the previous DOWN or MOVE; the next MOVE moves the window by the distance from
     * it.
     */
    private val windowPoint = Point()
    private val touchPoint = Point()
    /**
     * Per axis, the raw coordinate farthest from downPoint in this gesture; x and y may come from
     * different events.
     */
    private val maxTouchPoint = Point()
    /**
     * Computed once during construction from the abstract size getters, so those getters must not
     * read subclass state. moveBy accepts x only in 0..maxX; e.g. screen 1080 and width 200
     * allow x from 0 to 880.
     */
    var maxX = DensityUtil.getScreenWidth() - getLayoutParamWidth()
    /**
     * Vertical counterpart of maxX, also fixed at construction: screen height 1920 and height 300
     * let moveBy accept y from 0 to 1620.
     */
    var maxY = DensityUtil.getScreenHeight() - getLayoutParamHeight()

    abstract fun getLayoutParamWidth(): Int
    abstract fun getLayoutParamHeight(): Int
    abstract fun getLayoutParamX(): Int?
    abstract fun getLayoutParamY(): Int?
    abstract fun getClickableViews(): List<View>?
    abstract fun shouldSnapToEdge(): Boolean

    // Location Constants
    companion object {
        const val FIXED_LEFT = 1
        const val FIXED_RIGHT = 2
        const val FIXED_TOP = 4
        const val FIXED_BOTTOM = 8
    }

    /**
     * Picks a side by the view's horizontal centre: with screen 1080 and width 200, a left edge at
     * 440 gives centre 540 and FIXED_LEFT, while 441 gives FIXED_RIGHT. Only a left or right bit
     * is returned here, so top and bottom branches elsewhere act only when an override adds those
     * bits.
     */
    open fun getFixedLocation(): Int {
        val vector = intArrayOf(0, 0)
        getLocationOnScreen(vector)
        val action = if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if (vector[0] + getLayoutParamWidth() / 2 <= DensityUtil.getScreenWidth() / 2) FIXED_LEFT else FIXED_RIGHT
        } else {
            if (vector[0] + getLayoutParamWidth() / 2 <= DensityUtil.getScreenWidth() / 2) FIXED_LEFT else FIXED_RIGHT
        }
        return action
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = getLayoutParamWidth()
        params.height = getLayoutParamHeight()
        params.format = PixelFormat.TRANSLUCENT
        // The window takes touches inside itself but never takes focus, and touches outside it
        // reach the windows behind; FLAG_WATCH_OUTSIDE_TOUCH still reports those outside touches
        // as ACTION_OUTSIDE.
        params.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        params.gravity = Gravity.START or Gravity.TOP

        val paramX = getLayoutParamX()
        val paramY = getLayoutParamY()
        // A position is used only when both coordinates are given. Otherwise the window goes to a
        // corner, and because the base getFixedLocation sets no top bit, y becomes screen height
        // minus height, which is the bottom.
        if (paramX != null && paramY != null) {
            params.x = paramX
            params.y = paramY
        }else {
            params.x = if (getFixedLocation() and FIXED_LEFT != 0) 0 else DensityUtil.getScreenWidth() - params.width
            params.y = if (getFixedLocation() and FIXED_TOP != 0) 0 else DensityUtil.getScreenHeight() - params.height
        }
        return params
    }

    fun moveToBottom() {
        // Moves one pixel per step, with a separate updateViewLayout for each step, as moveToLeft,
        // moveToRight and moveToTop also do; the step count comes from the last touch point, and
        // steps past the bound change nothing.
        for (i in DensityUtil.getScreenHeight() - windowPoint.y downTo 1) {
            moveBy(0, 1)
        }
    }

    fun snapToEdge() {
        val fixedLocation = getFixedLocation()
        if ((fixedLocation and FIXED_LEFT) != 0) {
            moveToLeft()
        } else if ((fixedLocation and FIXED_RIGHT) != 0) {
            moveToRight()
        }
        if ((fixedLocation and FIXED_TOP) != 0) {
            moveToTop()
        } else if ((fixedLocation and FIXED_BOTTOM) != 0) {
            moveToBottom()
        }
    }

    fun moveToLeft() {
        for (i in windowPoint.x downTo 1) {
            moveBy(-1, 0)
        }
    }

    fun moveToRight() {
        for (i in DensityUtil.getScreenWidth() - windowPoint.x downTo 1) {
            moveBy(1, 0)
        }
    }

    fun moveToTop() {
        for (i in windowPoint.y downTo 1) {
            moveBy(0, -1)
        }
    }

    /**
     * Each axis is checked on its own and rejected rather than clamped: with maxX 880 and x 870,
     * byX 20 gives 890, so x stays 870 while y may still change. The update is sent even when
     * nothing changed.
     */
    fun moveBy(byX: Int, byY: Int) {
        val x = byX + windowParams.x
        val y = byY + windowParams.y
        if (x in 0..maxX) {
            windowParams.x = x
        }
        if (y in 0..maxY) {
            windowParams.y = y
        }
        windowManager?.updateViewLayout(this, windowParams)
    }

    override fun onDestroy() {
        super.onDestroy()
        toLeftAnim?.cancel()
        toLeftAnim = null
        toRightAnim?.cancel()
        toRightAnim = null
    }

    /**
     * Replaces SwipeToTopConstraintLayout's handler without calling it, so the swipe-to-hide
     * gesture and its touch dispatch listener never run for draggable windows.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Counts as a drag if the finger got farther than the slop from the down point at
                // any time. Otherwise the release falls through to click handling.
                if (abs(maxTouchPoint.x - downPoint.x) > touchSlop2 || abs(maxTouchPoint.y - downPoint.y) > touchSlop2) {
                    // Move
                    if (shouldSnapToEdge()) {
                        snapToEdge()
                    }
                    return true
                }
                // The click goes to the first listed view that ViewClickUtil.isClickEvent accepts
                // for the raw release point; children never get the touch themselves because
                // onInterceptTouchEvent takes it.
                for (view in getClickableViews().orEmpty()) {
                    if (ViewClickUtil.isClickEvent(view, event.rawX.toInt(), event.rawY.toInt())) {
                        view.performClick()
                        return true
                    }
                }
                // Click
                performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                touchPoint.x = event.rawX.toInt()
                touchPoint.y = event.rawY.toInt()
                moveBy(touchPoint.x - windowPoint.x, touchPoint.y - windowPoint.y)
                if (abs(touchPoint.x - downPoint.x) > abs(maxTouchPoint.x - downPoint.x)) maxTouchPoint.x = touchPoint.x
                if (abs(touchPoint.y - downPoint.y) > abs(maxTouchPoint.y - downPoint.y)) maxTouchPoint.y = touchPoint.y
                windowPoint.x = touchPoint.x
                windowPoint.y = touchPoint.y
            }
            MotionEvent.ACTION_DOWN -> {
                downPoint.x = event.rawX.toInt()
                downPoint.y = event.rawY.toInt()
                windowPoint.x = downPoint.x
                windowPoint.y = downPoint.y
                maxTouchPoint.x = downPoint.x
                maxTouchPoint.y = downPoint.y
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    /**
     * super.onMeasure runs last, so its measurement, and the swipe range
     * SwipeToTopConstraintLayout derives from it, are what remain.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
