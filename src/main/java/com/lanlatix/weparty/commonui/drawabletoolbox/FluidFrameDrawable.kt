/*
 * Strokes the bounds, inset by half the stroke width, with a sweep-gradient shader centred on the
 * frame and rebuilt on every bounds change. start runs an endless linear 0 to 360 animator whose
 * updates store the angle and invalidate. draw then rotates the shader's local matrix by that
 * angle about the centre and draws the rounded rectangle. Nothing is drawn until a bounds change
 * has created the shader.
 */
package com.lanlatix.weparty.commonui.drawabletoolbox

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A rounded frame stroked with a sweep gradient that turns around the frame once per duration
 * (the flowing light around a selected item).
 */
class FluidFrameDrawable(
    private val radius: Float,
    strokeWidth: Float,
    private val colors: IntArray,
    private val positions: FloatArray?,
    private val duration: Long,
) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
    }
    private val rect = RectF()
    private val rotation = Matrix()
    private var degrees = 0f
    private var animator: ValueAnimator? = null

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        // Half the stroke lies outside the path, so this inset keeps the whole stroke inside the
        // bounds. For example, a 4px stroke on bounds 0..100 gives a rect of 2..98.
        val inset = paint.strokeWidth / 2
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        paint.shader = SweepGradient(rect.centerX(), rect.centerY(), colors, positions)
    }

    override fun draw(canvas: Canvas) {
        val shader = paint.shader ?: return
        rotation.setRotate(degrees, rect.centerX(), rect.centerY())
        shader.setLocalMatrix(rotation)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun start() {
        // Calling start again while an animator exists keeps that animator.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@FluidFrameDrawable.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                degrees = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }
    }

    override fun stop() {
        // Cancelling and dropping the animator means the next start begins a new turn from 0
        // degrees.
        animator?.cancel()
        animator = null
    }

    /**
     * Counts as running only while an animator exists, runs and is not paused.
     */
    override fun isRunning(): Boolean = animator?.isRunning == true && !isPaused()

    fun isPaused(): Boolean = animator?.isPaused == true

    /**
     * Resumes only an existing animator; after stop there is none, and start is needed instead.
     */
    fun resume() {
        animator?.resume()
    }

    /**
     * Alpha and the colour filter go to the paint, so they affect the stroke on the next draw.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
