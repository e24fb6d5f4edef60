package com.lanlatix.weparty.commonui.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose content a light band sweeps across, left to right, while it shimmers.
 * startShimmer(repeat) starts the sweep (once, or over and over); stopShimmer ends it.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = -1f
    private var animator: ValueAnimator? = null
    private var config = ShimmerConfig.DEFAULT

    fun setShimmerConfig(config: ShimmerConfig) {
        this.config = config
    }

    init {
        setWillNotDraw(false)
    }

    fun startShimmer(repeat: Boolean = true) {
        stopShimmer()
        // The pause after a sweep is the part of each run past 1, where the band is off the frame.
        val sweep = config.duration.coerceAtLeast(1L)
        animator = ValueAnimator.ofFloat(0f, (sweep + config.repeatDelay).toFloat() / sweep).apply {
            duration = sweep + config.repeatDelay
            repeatCount = if (repeat) ValueAnimator.INFINITE else 0
            addUpdateListener {
                progress = (it.animatedValue as Float).coerceAtMost(1f)
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
        progress = -1f
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (progress < 0f || width == 0) return
        val bandWidth = width / 2f
        val start = -bandWidth + (width + bandWidth) * progress
        bandPaint.shader = LinearGradient(
            start, 0f, start + bandWidth, 0f,
            intArrayOf(Color.TRANSPARENT, config.highlightColor, Color.TRANSPARENT), null,
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(start, 0f, start + bandWidth, height.toFloat(), bandPaint)
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
