/*
 * Full-size overlay view that paints a mask color over its parent and cuts transparent holes where
 * each highlight sits, with dashed borders around them. Drawing happens in an offscreen layer so
 * that a DST_OUT paint can erase the holes from the mask. Page components are added when the view
 * attaches to a window and dismissed when it detaches. Touch-downs are matched against highlight
 * rects to call per-highlight listeners. dismiss removes the view from its parent and then
 * notifies the dismiss listener.
 */
package com.lanlatix.frame.guide.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.DensityUtil
import guidepage.GuidePage

@SuppressLint("ViewConstructor")
class GuideLayout constructor(
    val guidePage: GuidePage,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        // DST_OUT erases the destination wherever this paint fills, which is how the holes become
        // transparent in the mask layer.
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        it.style = Paint.Style.FILL
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        it.strokeWidth = DensityUtil.dp(2f).toFloat()
        // Dashes are 5dp long with 4dp gaps, converted from dp to pixels.
        it.pathEffect = DashPathEffect(floatArrayOf(DensityUtil.dp(5f).toFloat(), DensityUtil.dp(4f).toFloat()), 0f)
        it.strokeCap = Paint.Cap.ROUND
        it.color = Color.WHITE
    }

    init {
        // FrameLayout skips onDraw by default, so without this the mask would never be painted.
        setWillNotDraw(false)

        if (guidePage.dismissOnClick) {
            setOnClickListener { dismiss() }
        }

        if (guidePage.isLtr) {
            layoutDirection = LAYOUT_DIRECTION_LTR
        }
    }

    private fun addComponents() {
        // Clearing first stops the components from being added twice when the view is attached
        // again.
        removeAllViews()
        guidePage.components.forEach {
            it.show(this, 5f, guidePage.isLtr)
        }
    }

    fun dismiss() {
        // After removal the parent is null, so a second call does nothing and the listener is not
        // notified again.
        if (parent != null) {
            val parentView = parent as ViewGroup
            parentView.removeView(this)
            dismissListener?.onDismiss(this)
        }
    }

    private val tempRect = RectF()
    private val path = Path()

    private fun drawHighLights(canvas: Canvas) {
        guidePage.highLights.forEach {
            val guideBuilder = it.options
            // The return exits the whole method, so the first highlight whose options exist and
            // are not outsideTouchable gets no hole, and neither do any highlights after it.
            if (guideBuilder == null || guideBuilder.outsideTouchable) {
                when (it.shape) {
                    HighLight.Shape.ROUND_RECTANGLE -> drawRoundRectHighLight(canvas, it)
                    HighLight.Shape.CIRCLE -> drawCircleHighLight(canvas, it)
                }
            } else {
                return
            }
        }
    }

    private fun drawCircleHighLight(canvas: Canvas, highlight: HighLight) {
        // This overlay is passed in; ViewHighLight resolves the target against the overlay's
        // parent.
        val rect = highlight.getRect(this)
        if (rect != null) {
            // Draw transparent circle for highlight region.
            val cx = rect.centerX()
            val cy = rect.centerY()
            val radius = highlight.radius
            canvas.drawCircle(cx, cy, radius, clearPaint)

            // Draw border for highlight region.
            path.reset()
            // The border circle lies 4dp outside the hole.
            path.addCircle(cx, cy, highlight.radius + DensityUtil.dp(4f), Path.Direction.CCW)
            canvas.drawPath(path, borderPaint)
        }
    }

    private fun drawRoundRectHighLight(canvas: Canvas, highlight: HighLight) {
        val rect = highlight.getRect(this)
        if (rect != null) {
            // Draw transparent rectangle for highlight region.
            canvas.drawRoundRect(rect, highlight.cornerRadius, highlight.cornerRadius, clearPaint)

            // Draw border for highlight region.
            tempRect.set(rect)
            // A negative inset grows the copy by 4dp on each side, so the border sits just outside
            // the hole.
            val padding = -DensityUtil.dp(4f).toFloat()
            tempRect.inset(padding, padding)

            val guideBuilder = highlight.options
            // The rectangle border is drawn only when options exist with dismissOnClick, unlike
            // the circle border, which is always drawn.
            if (guideBuilder != null && guideBuilder.dismissOnClick) {
                path.reset()
                path.addRoundRect(
                    tempRect,
                    highlight.cornerRadius,
                    highlight.cornerRadius,
                    Path.Direction.CCW
                )
                canvas.drawPath(path, borderPaint)
            }
        }
    }

    private fun detachComponents() {
        guidePage.components.forEach {
            it.dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addComponents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachComponents()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The layer keeps the DST_OUT clearing confined to the mask, instead of erasing whatever
        // lies beneath this view.
        val totalLayer =
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(guidePage.maskColor)
        drawHighLights(canvas)
        canvas.restoreToCount(totalLayer)
    }

    private var dismissListener: DismissListener? = null

    interface DismissListener {
        fun onDismiss(guideLayout: GuideLayout)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {

            for (item in guidePage.highLights) {
                val rect = item.getRect(this)
                // Only ACTION_DOWN is checked, and the first highlight whose rect contains the
                // point handles it.
                if (rect?.contains(event.x, event.y) == true) {
                    // Dismissal happens before the listener runs, so the listener is called with a
                    // view that is already detached.
                    if (guidePage.dismissOnTouch) {
                        dismiss()
                    }

                    // With useMaskClick the down is consumed. Otherwise false is returned, so the
                    // gesture can go on to views beneath the overlay.
                    return if (guidePage.useMaskClick) {
                        item.options?.maskClickListener?.onClick(this)
                        true
                    } else {
                        item.options?.clickListener?.onClick(this)
                        false
                    }
                }
            }
            // A down outside every highlight is consumed here, without reaching super, when
            // outside touches are allowed and tap-to-dismiss is off.
            if (guidePage.outsideTouchable && !guidePage.dismissOnClick) {
                return true
            }

        }

        // When the view was made clickable by the dismiss listener in init, the default handling
        // consumes the touch and fires that click. Otherwise it returns false and the touch passes
        // through.
        return super.onTouchEvent(event)
    }

    fun setOnGuideLayoutDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    companion object
}
