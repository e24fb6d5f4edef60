/*
 * Draws circles from the view's center that grow every frame and fade toward the edge, giving a
 * ripple. Attributes or setRipple set the color, sizes, count, speed and paint style, and start
 * begins drawing and can tie pause and resume to a lifecycle owner. Each onDraw grows and prunes
 * circles, adds a new one once the newest has grown far enough, and posts another invalidate, so
 * the animation runs only while running is true.
 */
package com.lanlatix.frame.commonui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.ripple.lifecyle.RippleLifecycleAdapter
import java.util.LinkedList
import kotlin.math.min
import ripplelifecycle.RippleLifecycle

class RippleView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var circleColor: Int = Color.RED
    private var minRadius: Float = 0f
    private var circleCount: Int = 5
    private var speed: Float = 0.5f
    private var strokeWidth: Float = 3f
    private var style: Paint.Style = Paint.Style.FILL
    private var paint: Paint = Paint()
    private var running = false
    /**
     * Set by pause only when it actually stopped a running ripple, so resume restarts only what
     * pause stopped.
     */
    private var resumePending = false

    /**
     * Built lazily, only when start is given a lifecycle owner.
     */
    private val rippleLifecycle by lazy { RippleLifecycle(this) }

    /**
     * Half the width minus the stroke width, truncated; e.g. width 200 and stroke 3 give 97.
     */
    private val maxRadius: Int
        get() = ((width / 2) - strokeWidth).toInt()

    private var circles: MutableList<RippleCircle> = LinkedList()

    init {
        readAttributes(attrs)
        updatePaint()
        // Lets the start attribute begin rippling without a call to start; no lifecycle is bound
        // in that case.
        if (running) start()
    }

    private fun updatePaint() {
        paint.style = style
        paint.strokeWidth = strokeWidth
        paint.isDither = true
        paint.isAntiAlias = true
        paint.color = circleColor
    }

    private fun addCircle() {
        circles.add(RippleCircle(minRadius, 255))
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RippleView)
        val count = a.indexCount
        for (i in 0 until count) {
            val attr = a.getIndex(i)
            when (attr) {
                R.styleable.RippleView_ripple_circle_color -> {
                    circleColor = a.getColor(attr, Color.RED)
                }
                R.styleable.RippleView_ripple_circle_min_radius -> {
                    minRadius = a.getDimension(attr, 0f)
                }
                R.styleable.RippleView_ripple_circle_count -> {
                    circleCount = a.getInt(attr, 2)
                }
                R.styleable.RippleView_ripple_speed -> {
                    speed = a.getFloat(attr, speed)
                }
                R.styleable.RippleView_ripple_circle_stroke_width -> {
                    strokeWidth = a.getDimension(attr, strokeWidth)
                }
                R.styleable.RippleView_ripple_circle_style -> {
                    // Any value other than FILL's ordinal maps to STROKE.
                    style = if (a.getInt(attr, Paint.Style.FILL.ordinal) == Paint.Style.FILL.ordinal)
                        Paint.Style.FILL else Paint.Style.STROKE
                }
                R.styleable.RippleView_ripple_circle_start -> {
                    running = a.getBoolean(attr, false)
                }
            }
        }
        a.recycle()
    }

    /**
     * A size change seeds one circle only while running with none left, since maybeSpawnCircle
     * never adds to an empty list.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (running && circles.isEmpty()) addCircle()
    }

    /**
     * EXACTLY takes the spec size, AT_MOST takes the smaller of the default and the limit, and
     * UNSPECIFIED keeps the default.
     */
    private fun measureSize(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val measureSize = MeasureSpec.getSize(measureSpec)
        var result = defaultSize
        if (mode == MeasureSpec.EXACTLY) {
            result = measureSize
        } else if (mode == MeasureSpec.AT_MOST) {
            result = defaultSize.coerceAtMost(measureSize)
        }
        return result
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { drawCircles(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = 200
        val width = measureSize(widthMeasureSpec, defaultSize)
        val height = measureSize(heightMeasureSpec, defaultSize)
        // The view is always square, sized by the smaller side; e.g. 300 by 200 gives 200 by 200.
        val result = min(width, height)
        setMeasuredDimension(result, result)
    }

    /**
     * Draws every circle centered in the view, grows it by [speed] and
     * removes it once its radius exceeds [maxRadius].
     *
     * Each circle will naturally have graduated opacity in order to achieve
     * the ripple effect from the center to the outside of the circle.
     */
    private fun drawCircles(canvas: Canvas) {
        // While paused or reset nothing is drawn and no further frame is posted, which stops the
        // loop.
        if (!running) return
        val iterator = circles.iterator()
        while (iterator.hasNext()) {
            val rippleCircle = iterator.next()
            paint.alpha = rippleCircle.alpha
            canvas.drawCircle(width / 2f, height / 2f, rippleCircle.radius, paint)
            rippleCircle.radius = rippleCircle.radius + speed
            if (rippleCircle.radius > maxRadius) {
                iterator.remove()
            } else {
                // Opacity falls linearly with radius: radius 48.5 with maxRadius 97 gives 255 -
                // 127.5, truncated to 127.
                rippleCircle.alpha = (255f - rippleCircle.radius / maxRadius * 255f).toInt()
            }
        }
        maybeSpawnCircle()
        postInvalidate()
    }

    private fun maybeSpawnCircle() {
        if (circles.size <= 0) {
            return
        }
        // Gap between spawned circles; e.g. maxRadius 97, minRadius 7 and circleCount 5 give 18,
        // so a new circle appears once the newest passes radius 25.
        val circleDiff =
            (maxRadius - /* half width is already handled in maxRadius*/minRadius) / circleCount
        if (circles.last().radius > minRadius + circleDiff) {
            circles.add(RippleCircle(minRadius, 255))
        }
    }

    internal fun resume() {
        if (resumePending) {
            running = true
            resumePending = false
            postInvalidate()
        }
    }

    internal fun pause() {
        if (running) {
            resumePending = true
            running = false
        }
    }

    /**
     * updatePaint applies the new color and stroke width to the shared paint; the other values are
     * read on later frames or spawns.
     */
    fun setRipple(
        @ColorInt circleColor: Int, minRadius: Float, circleCount: Int,
        speed: Float, strokeWidth: Float
    ) {
        this.circleColor = circleColor
        this.minRadius = minRadius
        this.circleCount = circleCount
        this.speed = speed
        this.strokeWidth = strokeWidth
        updatePaint()
    }

    /**
     * Each call adds another circle at minRadius and, when an owner is given, another lifecycle
     * observer.
     */
    fun start(owner: LifecycleOwner? = null) {
        bindLifecycle(owner)
        running = true
        circles.add(RippleCircle(minRadius, 255))
        postInvalidate()
    }

    /**
     * Clears the circles and both flags, so a later resume does nothing until start is called
     * again.
     */
    fun reset() {
        resumePending = false
        running = false
        circles.clear()
    }

    private fun bindLifecycle(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(RippleLifecycleAdapter(rippleLifecycle))
    }

    companion object

}
