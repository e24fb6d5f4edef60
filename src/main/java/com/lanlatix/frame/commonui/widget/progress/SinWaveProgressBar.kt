/*
 * Fills the view from the bottom up to a level set by progress, with a sine-shaped top edge that
 * scrolls sideways. Setting a new progress restarts an infinite linear ValueAnimator whose values
 * feed setPhaseAngle, which shifts the wave and triggers a redraw. onDraw then traces the curve
 * across viewWidth using amplitude, angularFrequency and phaseAngle. The size comes from
 * onSizeChanged, and the animator is cancelled when the view leaves the window.
 */
package com.lanlatix.frame.commonui.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DensityUtil

/**
 * 正弦波进场进度控件
 */
class SinWaveProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 波浪颜色
    var color: Int = 0
        set(value) {
            // Equal values are ignored to skip a needless redraw.
            if (field == value) return
            field = value
            invalidate()
        }

    // 进度
    var progress: Float = 0f
        set(value) {
            // A new value restarts the scrolling animation rather than just invalidating, and
            // later redraws come from its updates. An unchanged value leaves the running animation
            // alone.
            if (field == value) return
            field = value
            startAnimation()
        }

    private var viewWidth = 0

    private var viewHeight = 0

    // 动画
    var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //  波浪Y轴开始位置
    private val waveStartY: Float get() = viewHeight * (1 - progress) + amplitude * 2

    //  初始相位角(水平偏移距离) 默认-90°
    private var phaseAngle = Math.PI / 180 * -90.0

    /**
     * Half the peak-to-trough height in pixels. onDraw keeps the crest band between waveStartY
     * minus twice this and waveStartY: height 100, progress 0.5 and amplitude 5 give a band from y
     * 50 to 60.
     */
    private var amplitude = 0f //  定义振幅的属性

    private var angularFrequency = 0f //  定义角频率的属性

    private var animationDuration = 0 // 水平滚动时长

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SinWaveProgressBar).apply {
            color = getColor(R.styleable.SinWaveProgressBar_waveColor, Color.TRANSPARENT)
            amplitude =
                getDimension(R.styleable.SinWaveProgressBar_amplitude, DensityUtil.dp(5f).toFloat())
            // Stored as a quarter of the attribute. The sine argument spans 2π times this value
            // over the width, so the default of 8 yields 2 full waves across the view.
            angularFrequency = getFloat(R.styleable.SinWaveProgressBar_frequency, 8f) * 1 / 4
            // The attribute is given in degrees; it is converted to radians and offset by -90°.
            phaseAngle = getFloat(R.styleable.SinWaveProgressBar_phaseAngleRadian, 0f) * Math.PI / 180 + -Math.PI / 2
            animationDuration = getInt(R.styleable.SinWaveProgressBar_animationDuration, 1000)
            recycle()
        }

        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    // 开始动画
    fun startAnimation() {
        // Cancelling first means only one animator drives the phase at a time.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, DensityUtil.waveRange()).apply {
            duration = animationDuration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each animated int is taken as a phase in degrees, which replaces the phase
                // offset read from the attributes.
                setPhaseAngle((it.animatedValue as? Int ?: 0).toFloat())
            }
            start()
        }
    }

    // 停止动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    private val wavePath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color

        // 重置路径
        wavePath.reset()

        // 起点
        wavePath.moveTo(0f, waveStartY)

        // 遍历绘制正余弦曲线
        for (i in 0 until viewWidth) {
            val x = i * 1f
            // x / viewWidth runs from 0 to 1, so the curve covers angularFrequency × 2π radians,
            // shifted by the current phase.
            val y =
                (amplitude * Math.sin(Math.PI * ((x / viewWidth * 2).toDouble()) * angularFrequency.toDouble() + phaseAngle)
                        + waveStartY
                        - amplitude).toFloat()
            wavePath.lineTo(x, y)
        }

        // 右
        wavePath.lineTo(viewWidth.toFloat(), (viewHeight + 1).toFloat())

        // 左
        wavePath.lineTo(0f, (viewHeight + 1).toFloat())
        // Closing the shape one pixel below the bottom edge makes the fill cover the whole area
        // under the wave.
        wavePath.close()

        // 绘制
        canvas.drawPath(wavePath, paint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // onDraw relies on these values; before the first size change the width is 0, so no curve
        // points are added.
        viewWidth = width
        viewHeight = height
    }

    fun setAmplitude(amplitude: Float) {
        this.amplitude = amplitude
        invalidate()
    }

    fun setAngularFrequency(angularFrequency: Int) {
        // Uses the same quarter scaling as the frequency attribute in init.
        this.angularFrequency = angularFrequency * 1 / 4f
        invalidate()
    }

    fun setPhaseAngle(phaseAngle: Float) {
        this.phaseAngle = (phaseAngle * Math.PI / 180 + -Math.PI / 2)
        invalidate()
    }
}
