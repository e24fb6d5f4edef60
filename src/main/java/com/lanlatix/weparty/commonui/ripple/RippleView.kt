/*
 * Draws concentric circles that grow outward from the centre of a square view and fade as they
 * grow. Each onDraw call draws every circle, moves it outward by speed, recomputes its alpha,
 * drops it once it passes the maximum radius and may spawn a new one. The frame then posts another
 * invalidate, so the animation keeps running for as long as running is true. start, pause, resume
 * and reset only flip the running and paused flags and seed or clear the circle list. XML
 * attributes and setRipple both feed the shared Paint through updatePaint.
 */
package com.lanlatix.weparty.commonui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.R
import java.util.LinkedList
import kotlin.math.min
import lifecycle.RippleLifecycleObserver
import lifecycle.RippleViewLifecycle

class RippleView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object

    /**
     * Gates drawCircles. While false, no frame posts another invalidate, so the animation loop
     * stops.
     */
    private var running = false
    /**
     * Set only by pause, so resume does nothing after reset or before any start.
     */
    private var paused = false
    private var minRadius = 0f
    private var paint: Paint = Paint()
    /**
     * Circles are kept oldest first, so last() is always the newest one. They are removed through
     * the iterator during drawing.
     */
    private var circles: MutableList<RippleCircle> = LinkedList()

    /**
     * Created on the first bindLifecycle call that gets a non-null owner.
     */
    private val rippleLifecycle by lazy {
        RippleViewLifecycle(this)
    }

    @ColorInt
    private var circleColor = Color.RED
    private var circleCount = 5
    private var style = Paint.Style.FILL
    private var speed = 0.5f
    private var strokeWidth = 3f

    /**
     * Attributes must be read before updatePaint so the paint uses the XML colour, style and
     * stroke width. ripple_circle_start begins the animation with no lifecycle owner.
     */
    init {
        readAttributes(attrs)
        updatePaint()

        if (running) {
            start()
        }
    }

    /**
     * Keeps the circle list, so resume continues from the same frame state.
     */
    fun pause() {
        if (!running) return

        paused = true
        running = false
    }

    /**
     * A new invalidate is needed because the last frame stopped posting once running went false.
     */
    fun resume() {
        if (!paused) return

        running = true
        paused = false

        postInvalidate()
    }

    /**
     * Seeds one full-alpha circle at minRadius. Each call binds another observer when an owner is
     * given.
     */
    fun start(lifecycleOwner: LifecycleOwner? = null) {
        bindLifecycle(lifecycleOwner)
        running = true
        circles.add(RippleCircle(minRadius, 255))

        postInvalidate()
    }

    /**
     * Posts no invalidate. The next onDraw that happens draws nothing because running is false.
     */
    fun reset() {
        paused = false
        running = false
        circles.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawCircles(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 200 px is the default size. For example, AT_MOST 150 gives 150 and UNSPECIFIED gives
        // 200, and the smaller side is used for both dimensions.
        val defaultWidth = 200.resolveSize(widthMeasureSpec)
        val defaultHeight = 200.resolveSize(heightMeasureSpec)
        val defaultSize = min(defaultWidth, defaultHeight)

        setMeasuredDimension(defaultSize, defaultSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Before layout the width is 0, so getMaxRadius is negative (0 - 3 gives -3). Any circle
        // is then removed on its first frame and the list stays empty. This refills it once a real
        // size arrives.
        if (running && circles.isEmpty()) {
            addInitialCircle()
        }
    }

    /**
     * The receiver is the default size used when the spec does not force an exact size.
     */
    @JvmName("resolveDefaultSize")
    private fun Int.resolveSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> this.coerceAtMost(size)
            MeasureSpec.UNSPECIFIED -> this
            else -> this
        }
    }

    /**
     * Only attributes actually set are visited, so fields keep their initial values for the rest.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RippleView)
        val count = ta.indexCount

        for (i in 0 until count) {
            when (val index = ta.getIndex(i)) {
                R.styleable.RippleView_ripple_circle_color -> circleColor = ta.getColor(index, Color.RED)
                R.styleable.RippleView_ripple_circle_min_radius -> minRadius = ta.getDimension(index, 0f)
                R.styleable.RippleView_ripple_circle_count -> circleCount = ta.getInt(index, 2)
                R.styleable.RippleView_ripple_speed -> speed = ta.getFloat(index, speed)
                R.styleable.RippleView_ripple_circle_stroke_width -> strokeWidth = ta.getDimension(index, strokeWidth)
                R.styleable.RippleView_ripple_circle_style -> {
                    val default = Paint.Style.FILL.ordinal
                    val type = ta.getInt(index, default)

                    // Any value other than FILL's ordinal maps to STROKE.
                    style = if (type != default) Paint.Style.STROKE else Paint.Style.FILL
                }
                R.styleable.RippleView_ripple_circle_start -> running = ta.getBoolean(index, false)
            }
        }
        ta.recycle()
    }

    private fun bindLifecycle(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(
            RippleLifecycleObserver(rippleLifecycle)
        )
    }

    private fun updatePaint() {
        paint.apply {
            style = this@RippleView.style
            strokeWidth = this@RippleView.strokeWidth
            isDither = true
            isAntiAlias = true
            color = circleColor
        }
    }

    private fun addInitialCircle() {
        circles.add(RippleCircle(minRadius, 255))
    }

    /**
     * Each circle is drawn with the alpha computed on the previous frame, before it is advanced.
     */
    private fun drawCircles(canvas: Canvas) {
        if (!running) return

        val iterator = circles.iterator()

        while (iterator.hasNext()) {
            val circle = iterator.next()
            paint.alpha = circle.alpha

            canvas.drawCircle(width / 2f, height / 2f, circle.radius, paint)

            circle.radius += speed

            if (circle.radius > getMaxRadius()) {
                iterator.remove()

                continue
            }

            // The fade is linear. With width 200 and stroke 3, the maximum radius is 97, and
            // radius 48.5 gives 255 - 127.5, which truncates to alpha 127.
            circle.alpha = (255f - circle.radius / getMaxRadius() * 255f).toInt()
        }

        addCircleIfNeeded()
        // Speed is therefore pixels per frame, not per unit of time.
        postInvalidate()
    }

    // Spawns a new circle once the newest one has moved one ring spacing outward
    private fun addCircleIfNeeded() {
        // With width 200, stroke 3, minRadius 0 and count 5, the spacing is 19.4. A new circle
        // appears once the newest one passes 19.4, about every 39 frames at speed 0.5. A count of
        // 0 gives infinite spacing, so no circle is added.
        if (circles.size <= 0) return

        val singleCircleSpace = (getMaxRadius() - minRadius) / circleCount
        val lastCircle = circles.last()

        if (lastCircle.radius > minRadius + singleCircleSpace) {
            circles.add(RippleCircle(minRadius, 255))
        }
    }

    /**
     * Half the width is computed with integer division, stroke width is subtracted, and the result
     * is truncated, so a stroked ring stays inside the view.
     */
    private fun getMaxRadius() = (width / 2 - strokeWidth).toInt()

    /**
     * Style is left unchanged and the animation is not restarted. Circles already on screen pick
     * up the new speed on the next frame.
     */
    fun setRipple(
        @ColorInt circleColor: Int,
        minRadius: Float,
        circleCount: Int,
        speed: Float,
        strokeWidth: Float
    ) {
        this.circleColor = circleColor
        this.minRadius = minRadius
        this.circleCount = circleCount
        this.speed = speed
        this.strokeWidth = strokeWidth

        updatePaint()
    }
}
