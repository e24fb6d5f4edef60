/*
 * Fills the lower part of the view with a colour whose top edge is a sine wave, to show a level
 * between 0 and 1. Setting progress restarts an endlessly repeating animator that feeds
 * setPhaseAngle, so the wave drifts sideways. onDraw traces the wave one pixel at a time across
 * the cached width and closes the shape below the bottom edge. Styled attributes set the colour,
 * amplitude, frequency, starting phase and animation duration.
 */
package com.lanlatix.weparty.commonui.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import kotlin.math.PI
import kotlin.math.sin

/**
 * 水波 进度条
 */
class SinWaveProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Size cached by onSizeChanged for use in onDraw.
     */
    private var width = 0
    private var height = 0

    var color = 0
        get() = field
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }

    /**
     * Each change cancels and restarts the wave animation rather than only invalidating.
     */
    var progress = 0f
        get() = field
        set(value) {
            if (field == value) {
                return
            }
            field = value
            startAnimation()
        }

    // 正弦波动曲线振幅
    private var amplitude = 0f

    // 波动角速度
    private var angularFrequency = 0f

    // 波动初相角，用于实现水波 流动的效果
    private var phaseAngle = -PI / 2

    /**
     * Holds the running animator so that a restart or detach can cancel it.
     */
    var animator: ValueAnimator? = null

    private var animationDuration = 1000

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SinWaveProgressBar)
        color = a.getColor(R.styleable.SinWaveProgressBar_waveColor, 0)
        amplitude = a.getDimension(R.styleable.SinWaveProgressBar_amplitude, DensityUtil.dp2px(5f).toFloat())
        // The attribute value is divided by 4, so the default of 8 gives 2 full sine cycles across
        // the width.
        angularFrequency = a.getFloat(R.styleable.SinWaveProgressBar_frequency, 8f) * 1.0f / 4
        // The attribute is in degrees, converted to radians and offset by a quarter turn, the same
        // formula as setPhaseAngle.
        phaseAngle = a.getFloat(R.styleable.SinWaveProgressBar_phaseAngleRadian, 0f) * PI / 180 - PI / 2
        animationDuration = a.getInt(R.styleable.SinWaveProgressBar_animationDuration, 1000)

        a.recycle()

        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    /**
     * The wave's crest lies at height * (1 - progress) and its trough 2 * amplitude lower. With
     * height 100, progress 0.3 and amplitude 5, the wave spans y 70 to 80.
     */
    private val waveStartY: Float
        get() = height * (1 - progress) + 2 * amplitude

    /**
     * The animated Int, running from 0 to the screen width, is used directly as a phase in degrees
     * and jumps back to 0 on each repeat.
     */
    fun startAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, DensityUtil.getScreenWidth()).apply {
            duration = animationDuration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue
                // A non-Int animated value falls back to a phase of 0.
                val phase = (animatedValue as? Int) ?: 0
                setPhaseAngle(phase.toFloat())
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator!!.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color
        path.reset()
        path.moveTo(0f, waveStartY)
        // Samples one point per pixel column, with x mapped onto 0 to 2π before being scaled by
        // angularFrequency.
        for (x in 0 until width) {
            val rotatedRad = (x * 1.0f / width * 2 * PI)
            val y = amplitude * sin(rotatedRad * angularFrequency + phaseAngle)
            path.lineTo(x.toFloat(), (y + waveStartY - amplitude).toFloat())
        }
        // Closes the shape one pixel below the view, so the fill reaches the bottom edge.
        path.lineTo(width.toFloat(), height + 1f)
        path.lineTo(0f, height + 1f)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    fun setAmplitude(amplitude: Float) {
        this.amplitude = amplitude
        invalidate()
    }

    /**
     * Uses the same divide-by-4 scaling as the frequency attribute.
     */
    fun setAngularFrequency(angularFrequency: Int) {
        this.angularFrequency = angularFrequency * 1.0f / 4
        invalidate()
    }

    fun setPhaseAngle(phaseAngleDegree: Float) {
        this.phaseAngle = phaseAngleDegree * PI / 180 - PI / 2
        invalidate()
    }
}
