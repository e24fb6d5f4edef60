/*
 * Draws the text with a horizontally repeating linear gradient and scrolls it by moving the
 * shader's local matrix on each Choreographer frame. Setting the colors or the width rebuilds the
 * shader and resets the offset. The speed setter and the attach, size and visibility callbacks all
 * go through updateAnimation, which starts or stops the frame loop. doFrame turns the elapsed
 * nanoseconds into pixels, wraps the offset and posts itself again while animating is set.
 */
package com.lanlatix.weparty.commonui.text

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

open class GradientScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Choreographer.FrameCallback {

    /**
     * Choreographer.getInstance is bound to the calling thread's looper, so the view must be
     * created on a looper thread such as the main thread.
     */
    private val choreographer = Choreographer.getInstance()
    private var lastFrameTime = 0L
    private var scrollOffset = 0f
    /**
     * This flag stops the callback from being posted twice and lets a frame that is already queued
     * return early after a stop.
     */
    private var animating = false
    private var gradient: LinearGradient? = null
    /**
     * One matrix is reused for every frame, and setTranslate replaces its previous contents each
     * time.
     */
    private var matrix = Matrix()

    // 外部可设置：渐变颜色数组（至少2种颜色，首尾色会循环衔接）
    var gradientColors: IntArray? = null
        set(value) {
            field = value
            updateGradient()
        }

    // 外部可设置：渐变跨度（像素，越大衔接越平滑）
    var gradientWidth: Float = 527f  // 单位：像素
        set(value) {
            field = value
            updateGradient()
        }

    // 外部可设置：滚动速度（像素/秒；越大越快）
    var speedPxPerSec = 200f
        set(value) {
            field = value
            updateAnimation()
        }

    // 外部可设置：是否允许自动滚动（默认开启）
    var autoScroll = true

    init {
        // 使用硬件层
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun updateGradient() {
        val colors = gradientColors
        // With fewer than two colors or a width that is not positive, the shader is cleared and
        // the paint falls back to its plain color; updateAnimation then stops the loop because the
        // gradient is null.
        gradient = if (colors != null && colors.size >= 2 && gradientWidth > 0) {
            // x 从 0 到 gradientWidth，用 REPEAT 平铺形成无缝循环
            LinearGradient(0f, 0f, gradientWidth, 0f, colors, null, Shader.TileMode.REPEAT)
        } else null
        // 将渐变设置到 paint 的 shader
        paint.shader = gradient
        // 重置偏移
        scrollOffset = 0f
        matrix.reset()
        gradient?.setLocalMatrix(matrix)
        invalidate()
        updateAnimation()
    }

    private fun startAnimation() {
        if (animating) return
        animating = true
        lastFrameTime = 0L
        choreographer.postFrameCallback(this)
    }

    private fun updateAnimation() {
        // All five conditions must hold to animate. autoScroll only decides whether to start; it
        // is not checked when stopping.
        val needAnim = width > 0 && isAttachedToWindow && isShown && gradient != null && speedPxPerSec != 0f
        if (needAnim) {
            if (autoScroll) startAnimation()
        } else {
            stopAnimation()
        }
    }

    private fun stopAnimation() {
        if (!animating) return
        animating = false
        choreographer.removeFrameCallback(this)
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!animating) return
        // Zero marks the first frame after a start, so that frame gets a delta of zero instead of
        // a jump measured from the clock's origin.
        if (lastFrameTime == 0L) {
            lastFrameTime = frameTimeNanos
        }
        val dtSec = (frameTimeNanos - lastFrameTime) / 1_000_000_000f
        lastFrameTime = frameTimeNanos

        // 计算偏移量（像素）
        val deltaPx = speedPxPerSec * dtSec
        scrollOffset += deltaPx
        // 仅为避免无限累积导致精度问题，做一次取模
        scrollOffset %= max(1f, gradientWidth)

        gradient?.let {
            // RTL 方向翻转
            val dx = if (layoutDirection == LAYOUT_DIRECTION_RTL) -scrollOffset else scrollOffset
            matrix.setTranslate(dx, 0f)
            it.setLocalMatrix(matrix)
        }

        postInvalidateOnAnimation()
        // Posting again keeps the loop running; only stopAnimation ends it, by removing the
        // callback.
        choreographer.postFrameCallback(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }
}
