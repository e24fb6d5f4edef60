/*
 * Base for float windows that the user drags around the screen and taps like a button. The view
 * takes every touch from its children. It moves its window by changing floatLayoutParams and
 * pushing them through the FloatWindowManager. When the finger lifts, a short gesture is treated
 * as a click on the first clickable child under the finger, or on the view itself. A real drag
 * instead steps the window to the edge chosen by getFixedLocation, but only if snapping is
 * enabled. Subclasses supply size, optional position, snapping and clickable views. The size
 * getters run during base construction, before any subclass fields are set.
 */
package com.lanlatix.frame.commonui.widget.floatview.view

import android.animation.ValueAnimator
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewLocationUtils
import floatdata.BaseFloatData
import kotlin.math.abs

abstract class BaseDragFloatView(baseFloatData: BaseFloatData) : BaseFloatView(baseFloatData) {

    companion object {
        /**
         * These are bit flags meant to be combined with or. The default getFixedLocation returns
         * only FIXED_LEFT or FIXED_RIGHT.
         */
        const val FIXED_LEFT = 0x01

        const val FIXED_RIGHT = 0x02

        const val FIXED_TOP = 0x04

        const val FIXED_BOTTOM = 0x08

    }

    /**
     * This slop is the limit for a gesture to still count as a click.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop

    private val downPoint = Point()

    private val lastPoint = Point()

    private val currentPoint = Point()

    /**
     * Holds, for each axis on its own, the raw point farthest from downPoint during the current
     * gesture.
     */
    private val maxMovePoint = Point()

    var toLeftAnim: ValueAnimator? = null

    var toRightAnim: ValueAnimator? = null

    /**
     * The window's x stays within 0..maxX, so the whole window stays on screen. The value is
     * computed once, at construction.
     */
    var maxX = DensityUtil.screenWidth() - getLayoutParamWidth()

    var maxY = DensityUtil.screenHeight() - getLayoutParamHeight()

    abstract fun getLayoutParamX(): Int?

    abstract fun getLayoutParamY(): Int?

    abstract fun getLayoutParamWidth(): Int

    abstract fun getLayoutParamHeight(): Int

    abstract fun isSnapEnabled(): Boolean

    abstract fun getClickableViews(): List<View>?

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Always intercepting sends every gesture to onTouchEvent. Children receive clicks only
        // through performClick in the ACTION_UP branch.
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.x = event.rawX.toInt()
                downPoint.y = event.rawY.toInt()
                lastPoint.x = downPoint.x
                lastPoint.y = downPoint.y
                maxMovePoint.x = downPoint.x
                maxMovePoint.y = downPoint.y
            }
            MotionEvent.ACTION_MOVE -> {
                currentPoint.x = event.rawX.toInt()
                currentPoint.y = event.rawY.toInt()
                val dx = currentPoint.x - lastPoint.x
                val dy = currentPoint.y - lastPoint.y
                moveBy(dx, dy)
                // Using the largest excursion means a drag that returns to its start is still not
                // a click. For example, with a slop of 16, down at x=100, a move to 130 and back
                // to 105 keeps maxMovePoint.x at 130, so the gesture is a drag.
                if (abs(currentPoint.x - downPoint.x) > abs(maxMovePoint.x - downPoint.x)) maxMovePoint.x = currentPoint.x
                if (abs(currentPoint.y - downPoint.y) > abs(maxMovePoint.y - downPoint.y)) maxMovePoint.y = currentPoint.y
                lastPoint.x = currentPoint.x
                lastPoint.y = currentPoint.y
            }
            MotionEvent.ACTION_UP -> {
                // The click test uses the farthest point reached, not where the finger lifted.
                val isClick = abs(maxMovePoint.x - downPoint.x) <= touchSlop && abs(maxMovePoint.y - downPoint.y) <= touchSlop
                if (isClick) {
                    // 检查是否点击到可点击的View
                    getClickableViews()?.firstOrNull { view ->
                        ViewLocationUtils.isPointInView(view, event.rawX.toInt(), event.rawY.toInt())
                    }?.let { clickedView ->
                        clickedView.performClick()
                        // Returning here skips performClick on the float view itself.
                        return true
                    }
                    performClick()
                } else if (isSnapEnabled()) {
                    // A drag with snapping disabled leaves the window where the finger released
                    // it.
                    snapToFixedEdge()
                }
            }
        }
        return true
    }

    /**
     * Both animators are cancelled and dropped so they cannot keep running after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        toLeftAnim?.cancel()
        toLeftAnim = null
        toRightAnim?.cancel()
        toRightAnim = null
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = getLayoutParamWidth()
        params.height = getLayoutParamHeight()
        params.format = PixelFormat.TRANSLUCENT
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        // With START|TOP gravity, x and y are offsets from the start and top edges.
        params.gravity = Gravity.START or Gravity.TOP
        val layoutParamX = getLayoutParamX()
        val layoutParamY = getLayoutParamY()
        if (layoutParamX != null && layoutParamY != null) {
            params.x = layoutParamX
            params.y = layoutParamY
        } else {
            // 未指定位置时按吸附方向放到屏幕边缘
            params.x = if (getFixedLocation() and FIXED_LEFT != 0) 0 else DensityUtil.screenWidth() - params.width
            // With no stored position, x is 0 when the fixed location includes FIXED_LEFT,
            // otherwise the screen width minus the window width. For example, 1080 − 200 = 880. y
            // is the top only if FIXED_TOP is set, so with the default getFixedLocation the window
            // starts at the bottom.
            params.y = if (getFixedLocation() and FIXED_TOP == 0) DensityUtil.screenHeight() - params.height else 0
        }
        return params
    }

    private fun moveBy(dx: Int, dy: Int) {
        // Each axis is checked separately. A step that would leave the range is dropped, not
        // clamped. For example, at x=5 with dx=−10 the result would be −5, so x stays 5.
        val nextX = floatLayoutParams.x + dx
        val nextY = floatLayoutParams.y + dy
        if (nextX in 0..maxX) {
            floatLayoutParams.x = nextX
        }
        if (nextY in 0..maxY) {
            floatLayoutParams.y = nextY
        }
        // With no window manager set yet, the params change but the window is not moved.
        windowManager?.updateLayout(this, floatLayoutParams)
    }

    private fun snapToFixedEdge() {
        val fixedLocation = getFixedLocation()
        when {
            // Horizontal snapping runs before vertical. If both flags are set, LEFT wins over
            // RIGHT and TOP wins over BOTTOM.
            fixedLocation and FIXED_LEFT != 0 -> snapToLeft()
            fixedLocation and FIXED_RIGHT != 0 -> snapToRight()
        }
        when {
            fixedLocation and FIXED_TOP != 0 -> snapToTop()
            fixedLocation and FIXED_BOTTOM != 0 -> snapToBottom()
        }
    }

    private fun snapToLeft() {
        // The step count comes from the finger's last raw x, not the window's x. Steps that would
        // pass 0 are rejected by moveBy, so the window stops at the edge. For example, with
        // lastPoint.x=300 and the window at 120, the first 120 steps move it and the other 180 do
        // nothing. Each step updates the layout at once, with no animation.
        for (i in 1..lastPoint.x) {
            moveBy(-1, 0)
        }
    }

    private fun snapToRight() {
        // If lastPoint.x is at or past the screen width, the range is empty and the window does
        // not move. Otherwise it steps right until moveBy stops it at maxX.
        for (i in 1..DensityUtil.screenWidth()-lastPoint.x) {
            moveBy(1, 0)
        }
    }

    private fun snapToBottom() {
        for (i in 1..DensityUtil.screenHeight()-lastPoint.y) {
            moveBy(0, 1)
        }
    }

    private fun snapToTop() {
        for (i in 1..lastPoint.y) {
            moveBy(0, -1)
        }
    }

    /**
     * Compares the view's horizontal center on screen with the screen's center, giving the same
     * result in either layout direction. For example, with a 1080 screen, width 200 and x=440, the
     * center is 540, which is ≤ 540, so the result is FIXED_LEFT.
     */
    open fun getFixedLocation(): Int {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val isOnLeft = if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            (location[0] + getLayoutParamWidth() / 2) <= (DensityUtil.screenWidth() / 2)
        } else {
            (location[0] + getLayoutParamWidth() / 2) <= (DensityUtil.screenWidth() / 2)
        }
        return if (isOnLeft) {
            FIXED_LEFT
        } else FIXED_RIGHT
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
