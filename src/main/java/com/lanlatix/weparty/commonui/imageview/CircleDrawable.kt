/*
 * Draws an animated circular indicator made of three layers: a border, which is either an inner
 * stroke or a radial-gradient glow, then expanding ripple rings, then an outer ring whose alpha
 * blinks in and fades out. start() creates a fade-in FadeAnimation, and each draw() advances it
 * from drawRingStroke. When the fade-in ends it creates a RippleWave that emits a new ring every
 * rippleDuration. stop() switches the wave to its erasing mode; when erasing finishes a fade-out
 * starts, and at its end resetState() clears the flags. Layout rects and the gradient are rebuilt
 * only in onBoundsChange and on a real setScaleType change, so width, color and mode setters
 * should be called before bounds are set.
 */
package com.lanlatix.weparty.commonui.imageview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView.ScaleType

import com.lanlatix.frame.util.runOnMainThread as runOnUiThread

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * The width and height are the intrinsic size reported to the host and the source size used by the
 * scale-type matrix. Implementing Runnable lets the drawable be posted to redraw itself.
 */
internal class CircleDrawable(
    private val drawableWidth: Int,
    private val drawableHeight: Int,
) : Drawable(), Runnable {

    /**
     * Time-based alpha curve for the outer ring. It has no timer of its own and moves forward only
     * when drawRingStroke calls update().
     */
    inner class FadeAnimation(duration: Long, mode: Int) {
        private var mode = 0
        private var alpha = 0f
        private var duration: Long
        private var startTime: Long = 0

        // 是否正在执行动画
        var animating = false
            private set

        fun update() {
            val runningTime = System.currentTimeMillis() - startTime
            if (mode == FADE_IN) {
                // 淡入
                if (runningTime > duration) {
                    alpha = 1f
                    // fadeAlpha holds the final value for drawRingStroke once animating is false;
                    // the ripple begins only after the fade-in completes.
                    fadeAlpha = 1f
                    startRipple()
                    animating = false
                } else {
                    // 270 * runningTime / duration is Long arithmetic, so the angle is in whole
                    // degrees, and |sin| over 0..270° gives a blink. With duration 300, t=100
                    // gives 90° (alpha 1), t=200 gives 180° (alpha 0) and t=300 gives 270° (alpha
                    // 1).
                    alpha = abs(sin((270 * runningTime / duration * PI / 180).toFloat()))
                    invalidateSelf()
                }
            } else {
                // 淡出
                if (runningTime > duration) {
                    alpha = 0f
                    fadeAlpha = 0f
                    // Ends the whole cycle: the border and the ring are no longer drawn (the ring
                    // still is if outerBorderEnabled), and start() is accepted again.
                    resetState()
                    animating = false
                    invalidateSelf()
                } else {
                    // Uses the same integer-degree angle, so cos falls from 1 to 0 over 0..90°.
                    // With duration 1000, t=500 gives 45° and an alpha of about 0.71.
                    alpha = cos((90 * runningTime / duration * PI / 180).toFloat())
                    invalidateSelf()
                }
            }
        }

        fun getAlpha(): Float {
            return alpha
        }

        /**
         * Timing counts from this call; invalidateSelf requests the first draw that will call
         * update().
         */
        fun start() {
            startTime = System.currentTimeMillis()
            animating = true
            this@CircleDrawable.invalidateSelf()
        }

        init {
            this.mode = mode
            // A fade-in starts transparent; any other mode starts opaque.
            this.alpha = if (this.mode == FADE_IN) 0f else 1f
            this.duration = duration
        }
    }

    /**
     * Concentric rings that move outward by speed pixels every duration ms, with a new ring
     * appearing at offset each period. After init, span is the distance a ring travels before it
     * vanishes.
     */
    inner class RippleWave(
        offset: Float,
        span: Float,
        strokeWidth: Float,
        speed: Float,
        duration: Long,
        color: Int
    ) {
        private var strokeWidth = 0f
        private var duration: Long = 1000
        private var stopTime: Long = 0
        private val paint: Paint = Paint()
        private var offset = 0f
        private var color = 0
        private var startTime: Long = 0
        private var span = 0f
        private var speed = 0f
        private var mode = RIPPLE_IN
        /**
         * startTime stays 0 until start(), so the wave draws nothing before then.
         */
        val isActive: Boolean
            get() = startTime > 0

        /**
         * Rings keep moving outward. From now on an erasing front grows from offset at the same
         * speed and hides the rings it has passed.
         */
        fun stop() {
            mode = RIPPLE_OUT
            stopTime = System.currentTimeMillis()
        }

        fun start() {
            mode = RIPPLE_IN
            startTime = System.currentTimeMillis()
            this@CircleDrawable.invalidateSelf()
        }

        fun radiusAt(index: Int, initialRingTime: Float): Float {
            return initialRingTime + index * speed
        }

        /**
         * 最新的算法只需要绘制足够显示的圆圈，溢出的不绘制
         *
         * @param canvas  绘制面板
         */
        fun draw2(canvas: Canvas) {
            if (!isActive) {
                return
            }
            val nowTime = System.currentTimeMillis()
            val delt = (nowTime - startTime) % duration
            // The newest ring's distance is the elapsed fraction of the current period times
            // speed. For example, duration 1000, speed 20 and 2500 ms elapsed give 500/1000*20 =
            // 10.
            val initialRingTime = delt.toFloat() / duration * speed

            // One ring exists per period begun: 2500 ms gives ceil(2.5) = 3 rings, at radii 10, 30
            // and 50. At 0 ms no ring is drawn.
            val maxRing = ceil(((nowTime - startTime).toFloat() / duration).toDouble()).toInt()
            if (mode == RIPPLE_IN) {
                for (i in 0 until maxRing) {
                    val radius = radiusAt(i, initialRingTime)
                    // Radii grow with i, so the first ring beyond span ends the loop.
                    if (radius > span) {
                        break
                    }

                    // alpha = rad / maxRad
                    drawCircle(canvas, radius / span, radius + offset + strokeWidth / 2)
                }
            } else {
                // Starts from the outermost ring that can still lie within span. With span 100,
                // speed 20 and 10 rings, index is min(5, 10) = 5, so rings 4, 3, … are tried after
                // the decrement.
                var index = min(span / speed, maxRing.toFloat()).toInt()

                // The front's radius is the time since stop() times speed per duration: 500 ms
                // after stop, with speed 20 and duration 1000, puts it at 10.
                val finalRingTime = ((nowTime - stopTime) * speed).toFloat() / duration

                // Once the front passes span every ring is hidden; the fade-out replaces this
                // wave, and nothing is drawn this frame.
                if (finalRingTime >= span) {
                    // 波纹消失，闪动一下
                    this@CircleDrawable.startFadeOut()
                    // 处理完就退出控制
                    return
                }
                // The walk goes inward. For a positive speed, ring -1 has a negative radius and
                // lies below any front, so the walk stops there at the latest.
                while (index >= 0) {
                    index -= 1
                    val radius = radiusAt(index, initialRingTime)
                    if (radius >= finalRingTime) {
                        drawCircle(canvas, radius / span, radius + offset + strokeWidth / 2)
                    } else {
                        // 所有的已经绘制完毕
                        break
                    }
                }
            }
        }

        /**
         * 绘制圆圈
         *
         * @param canvas     绘制面板
         * @param alpha      半径占波纹范围的比例，越大越透明
         * @param trueRadius 绘制的实际半径
         */
        fun drawCircle(canvas: Canvas, alpha: Float, trueRadius: Float) {
            // Here alpha is radius/span, so a ring is opaque at offset and fully transparent at
            // span.
            paint.alpha = ((1 - alpha) * 255).toInt()
            paint.strokeWidth = strokeWidth
            canvas.drawCircle(
                boundsRect.centerX(), boundsRect.centerY(), trueRadius, paint
            )
        }

        init {
            this.offset = offset
            // span arrives as the outer radius limit; subtracting offset turns it into the travel
            // distance measured from offset.
            this.span = span - this.offset
            this.strokeWidth = strokeWidth
            this.speed = speed
            this.duration = duration
            this.color = color
            // Outline-only paint; the ring thickness comes from strokeWidth, which is set on each
            // draw.
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.color = this.color
        }
    }

    private val imageMatrix: Matrix = Matrix()
    /**
     * Source rectangle from 0,0 to drawableWidth,drawableHeight, set in init and used by FIT_XY.
     */
    private val drawableRect = RectF()
    /**
     * The bounds inset by innerBorderWidth, i.e. the area inside the inner border.
     */
    private val innerRect = RectF()

    private var innerBorderColor = 0x1F1AE3ED
    /**
     * Path of the inner border stroke, inset by half its width so the stroke stays inside the
     * bounds.
     */
    private val innerStrokeRect = RectF()

    private var outerBorderColor: Int = -0x39BD60
    private val outerStrokeRect = RectF()
    /**
     * Ring alpha used when no fade is running: 1 after a fade-in, 0 after a fade-out.
     */
    private var fadeAlpha = 1.0f
    /**
     * The current bounds as floats; every circle is centred on it.
     */
    private val boundsRect = RectF()
    private var scaleType: ScaleType = ScaleType.CENTER_CROP
    private val fillPaint: Paint
    private val strokePaint: Paint
    private var shader: Shader? = null
    private var fadeAnimation: FadeAnimation? = null
    private var rippleStrokeWidth = 0f
    private var outerBorderPaint: Paint? = null
    private var outerBorder = false
    private var borderEnabled = false
    private var rippleSpeed = 0f
    private var rippleColor = 0
    private var fadeInDuration: Long = 0
    private var rippleDuration: Long = 0
    private var fadeOutDuration: Long = 0
    private var rippleAnimation: RippleWave? = null
    private var stopping = false
    /**
     * start() sets running and stop() sets stopping; resetState() clears both when the fade-out
     * ends.
     */
    private var running = false
    private var innerBorderWidth = 0
    private var outerBorderWidth = 0
    private var showRing = false

    /**
     * Keeps the outer ring drawn at full alpha even when no cycle is running.
     */
    private var outerBorderEnabled: Boolean = false

    private fun createRipple() {
        // A stop() during the fade-in finds no wave to stop, so the end of the fade-in goes
        // straight to the fade-out here.
        if (stopping) {
            startFadeOut()
            return
        }
        // 任何时候波纹的位置要在描线后，所以波纹是在描线的半径基础上，往外走
        val space = innerRect.width() / 2 + outerBorderWidth
        // Together with the +strokeWidth/2 in draw2, this limit puts the outer edge of the
        // outermost ripple exactly on the edge of the bounds.
        val max = boundsRect.width() / 2 - rippleStrokeWidth
        rippleAnimation = RippleWave(
            space,
            max,
            rippleStrokeWidth,
            rippleSpeed,
            rippleDuration,
            rippleColor
        )
        rippleAnimation?.start()
    }

    private fun startFadeOut() {
        // 波纹消失，闪动一下
        rippleAnimation = null
        fadeAnimation = FadeAnimation(fadeOutDuration, FADE_OUT)
        fadeAnimation?.start()
    }

    private fun startRipple() {
        createRipple()
    }

    private fun drawRipple(canvas: Canvas) {
        rippleAnimation?.let {
            it.draw2(canvas)
            // While a wave exists, this asks runOnUiThread with 10L for another invalidate, which
            // is what keeps the ripple moving.
            runOnUiThread({ invalidateSelf() }, 10L)
        }
    }

    private fun drawBorder(canvas: Canvas) {
        // Drawn only between start() and the end of the fade-out.
        if (!borderEnabled) {
            return
        }

        // Glow mode fills the whole bounds circle with the radial gradient from updateShader
        // instead of stroking a line.
        if (outerBorder) {
            // This paint exists only after updateShader has run with outerBorder true.
            if (outerBorderPaint == null) {
                Log.e(
                    "CircleDrawable",
                    "drawOuterBorder when outerBorderPaint is null, intercept."
                )
                return
            }
            canvas.save()
            canvas.drawCircle(
                boundsRect.centerX(),
                boundsRect.centerY(),
                min(boundsRect.width() / 2, boundsRect.height() / 2),
                outerBorderPaint!!
            )
            canvas.restore()
        } else {
            // 描内圈
            if (innerBorderWidth > 0) {
                // The stroke is centred on innerStrokeRect, so it covers the outermost
                // innerBorderWidth pixels of the bounds.
                strokePaint.strokeWidth = innerBorderWidth.toFloat()
                strokePaint.color = innerBorderColor
                canvas.drawCircle(
                    innerStrokeRect.centerX(), innerStrokeRect.centerY(),
                    min(innerStrokeRect.width(), innerStrokeRect.height()) / 2,
                    strokePaint
                )
            }
        }
    }

    private fun drawRingStroke(canvas: Canvas) {
        // The ring shows during a start/stop cycle, or all the time when outerBorderEnabled.
        if (!(outerBorderEnabled || showRing)) {
            return
        }

        // 描第二层圈
        if (outerBorderWidth > 0) {
            strokePaint.strokeWidth = outerBorderWidth.toFloat()
            strokePaint.color = outerBorderColor
            if (showRing) {
                // 在淡入淡出过程中，颜色的alpha跟随动画
                if (fadeAnimation != null && fadeAnimation!!.animating) {
                    // During a fade, the alpha comes from the animation and update() then advances
                    // it; this is the only caller of update().
                    strokePaint.alpha = (255 * fadeAnimation!!.getAlpha()).toInt()
                    // 更新动画
                    fadeAnimation!!.update()
                } else {
                    // 动画结束后使用最终的alpha
                    strokePaint.alpha = (255 * fadeAlpha).toInt()
                }
            } else {
                // 非响圈状态，就是满值
                strokePaint.alpha = 255
            }
            canvas.drawCircle(
                outerStrokeRect.centerX(), outerStrokeRect.centerY(),
                min(outerStrokeRect.width(), outerStrokeRect.height()) / 2,
                strokePaint
            )
        }
    }

    /**
     * Requests to change alpha or the color filter are ignored; each paint sets its own alpha.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(cf: ColorFilter?) {}
    /**
     * Returns false while a stop is underway, so start() can restart a cycle that is stopping.
     */
    val isRunning: Boolean
        get() = running && !stopping
    fun resetState() {
        borderEnabled = false
        showRing = false
        running = false
        stopping = false
    }

    /**
     * The setters only store values and return this for chaining. The rects and the shader that
     * depend on them are rebuilt on the next bounds change.
     */
    fun setOuterBorderColor(outerBorderColor: Int): CircleDrawable {
        this.outerBorderColor = outerBorderColor
        return this
    }

    fun setOuterBorderWidth(outerBorderWidth: Int): CircleDrawable {
        this.outerBorderWidth = outerBorderWidth
        return this
    }

    fun setInnerBorderWidth(innerBorderWidth: Int): CircleDrawable {
        this.innerBorderWidth = innerBorderWidth
        return this
    }

    fun setInnerBorderColor(innerBorderColor: Int): CircleDrawable {
        this.innerBorderColor = innerBorderColor
        return this
    }

    fun setRippleColor(rippleColor: Int): CircleDrawable {
        this.rippleColor = rippleColor
        return this
    }

    fun setRippleStrokeWidth(rippleStrokeWidth: Float): CircleDrawable {
        this.rippleStrokeWidth = rippleStrokeWidth
        return this
    }

    fun setRippleSpeed(rippleSpeed: Float): CircleDrawable {
        this.rippleSpeed = rippleSpeed
        return this
    }

    fun setFadeOutDuration(fadeOutDuration: Long): CircleDrawable {
        this.fadeOutDuration = fadeOutDuration
        return this
    }

    fun setRippleDuration(rippleDuration: Long): CircleDrawable {
        this.rippleDuration = rippleDuration
        return this
    }

    fun setFadeInDuration(fadeInDuration: Long): CircleDrawable {
        this.fadeInDuration = fadeInDuration
        return this
    }

    fun setOuterBorder(outerBorder: Boolean): CircleDrawable {
        this.outerBorder = outerBorder
        return this
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return drawableWidth
    }

    override fun getIntrinsicHeight(): Int {
        return drawableHeight
    }

    fun setScaleType(scaleType: ScaleType?): CircleDrawable {
        var scaleType = scaleType
        // null falls back to FIT_XY, not to the default CENTER_CROP.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_XY
        }
        // Throws IllegalArgumentException for any type other than CENTER, CENTER_CROP or FIT_XY.
        checkScaleType(scaleType)
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            updateImageMatrix()
        }
        return this
    }

    fun setOuterBorderEnabled(enabled: Boolean) {
        outerBorderEnabled = enabled
    }

    protected override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect.set(bounds)
        // The automatic point where the layout rects and the gradient are rebuilt for the new
        // size.
        updateImageMatrix()
        updateShader()
    }

    private fun checkScaleType(scaleType: ScaleType) {
        when (scaleType) {
            ScaleType.CENTER -> return
            ScaleType.CENTER_CROP -> return
            ScaleType.FIT_XY -> return
            else -> throw IllegalArgumentException("scaleType " + scaleType + ", is not suport")
        }
    }

    private fun updateImageMatrix() {
        when (scaleType) {
            ScaleType.CENTER -> {
                innerStrokeRect.set(boundsRect)
                innerStrokeRect.inset(
                    (innerBorderWidth / 2).toFloat(),
                    (innerBorderWidth / 2).toFloat()
                )
                // The outer ring's radius is the bounds radius minus innerBorderWidth plus
                // outerBorderWidth/2. With bounds 100, inner 4 and outer 6, the inset is 1, the
                // radius 49 and the stroke runs from 46 to 52.
                outerStrokeRect.set(boundsRect)
                outerStrokeRect.inset(
                    (innerBorderWidth - outerBorderWidth / 2).toFloat(),
                    (innerBorderWidth - outerBorderWidth / 2).toFloat()
                )
                innerRect.set(boundsRect)
                innerRect.inset(innerBorderWidth.toFloat(), innerBorderWidth.toFloat())
                imageMatrix.set(null)
                // Centres the unscaled source in innerRect; the +0.5 rounds the offset.
                imageMatrix.setTranslate(
                    (innerRect.width() - drawableWidth) * 0.5f + 0.5f,
                    (innerRect.height() - drawableHeight) * 0.5f + 0.5f
                )
            }
            ScaleType.CENTER_CROP -> {
                innerStrokeRect.set(boundsRect)
                innerStrokeRect.inset(
                    (innerBorderWidth / 2).toFloat(),
                    (innerBorderWidth / 2).toFloat()
                )
                outerStrokeRect.set(boundsRect)
                outerStrokeRect.inset(
                    (innerBorderWidth - outerBorderWidth / 2).toFloat(),
                    (innerBorderWidth - outerBorderWidth / 2).toFloat()
                )
                innerRect.set(boundsRect)
                innerRect.inset(innerBorderWidth.toFloat(), innerBorderWidth.toFloat())
                imageMatrix.set(null)
                var dx = 0f
                var dy = 0f

                // 比较原始尺寸，画布，选择放大倍率最大的，内容超出部分裁切
                val scale: Float
                // Compares aspect ratios by cross-multiplying: the test is true when the source is
                // relatively wider, so the height fills and the width overflows. A 200x100 source
                // in 100x100 gives 20000 > 10000, scale 1 and dx -50.
                if (drawableWidth * innerRect.height() > innerRect.width() * drawableHeight) {
                    scale = innerRect.height() / drawableHeight.toFloat()
                    dx = (innerRect.width() - drawableWidth * scale) * 0.5f
                } else {
                    scale = innerRect.width() / drawableWidth.toFloat()
                    dy = (innerRect.height() - drawableHeight * scale) * 0.5f
                }
                imageMatrix.setScale(scale, scale)
                // The offsets are rounded to whole pixels, then shifted by innerBorderWidth
                // because innerRect is inset by that much.
                imageMatrix.postTranslate(
                    (dx + 0.5f).toInt() + innerBorderWidth.toFloat(),
                    (dy + 0.5f).toInt() + innerBorderWidth.toFloat()
                )
            }
            ScaleType.FIT_XY -> {
                innerStrokeRect.set(boundsRect)
                innerStrokeRect.inset(
                    (innerBorderWidth / 2).toFloat(),
                    (innerBorderWidth / 2).toFloat()
                )
                outerStrokeRect.set(boundsRect)
                outerStrokeRect.inset(
                    (innerBorderWidth - outerBorderWidth / 2).toFloat(),
                    (innerBorderWidth - outerBorderWidth / 2).toFloat()
                )
                innerRect.set(boundsRect)
                innerRect.inset(innerBorderWidth.toFloat(), innerBorderWidth.toFloat())
                imageMatrix.set(null)
                // Stretches x and y independently so the source fills innerRect.
                imageMatrix.setRectToRect(drawableRect, innerRect, Matrix.ScaleToFit.FILL)
            }
            else -> throw IllegalArgumentException("scaleType " + scaleType + ", is not suport")
        }
    }

    /**
     * 更新渐变色阴影效果
     */
    fun updateShader() {
        if (!outerBorder) {
            return
        }

        // Same RGB with the alpha byte cleared, which makes it fully transparent.
        val shaderColor = innerBorderColor and 0xFFFFFF
        val maxLen = min(boundsRect.width() / 2, boundsRect.height() / 2)
        val shaderMax = maxLen - (innerBorderWidth / 2).toFloat()

        // With no room for a gradient, the previous shader is kept, and it may be null.
        if (shaderMax > 0) {
            // Transparent from the centre until half a pixel before shaderMax - innerBorderWidth,
            // full color there, then fading out at shaderMax; CLAMP keeps it transparent out to
            // the bounds. With bounds 100 and inner 4, shaderMax is 48 and the stops are 0, 0.906,
            // 0.917 and 1.
            shader = RadialGradient(
                boundsRect.centerX(),
                boundsRect.centerY(),
                shaderMax,
                intArrayOf(
                    shaderColor, shaderColor,
                    innerBorderColor, shaderColor
                ),
                floatArrayOf(
                    0f,
                    (shaderMax - innerBorderWidth - 0.5f) / shaderMax,
                    (shaderMax - innerBorderWidth) / shaderMax,
                    1f
                ),
                Shader.TileMode.CLAMP
            )
        }
        // The paint is created once and reused; only its shader is replaced.
        if (outerBorderPaint == null) {
            outerBorderPaint = Paint()
            outerBorderPaint!!.style = Paint.Style.FILL_AND_STROKE
            outerBorderPaint!!.isAntiAlias = true
            outerBorderPaint!!.strokeWidth = 0f
        }
        outerBorderPaint!!.shader = shader
    }

    override fun draw(canvas: Canvas) {
        // The call order sets the layering: border at the bottom, ripples over it, outer ring on
        // top.
        drawBorder(canvas)
        drawRipple(canvas)
        drawRingStroke(canvas)
    }

    /**
     * 开始响圈
     */
    @Synchronized
    fun start() {
        if (isRunning) {
            return
        }
        // Restarting during a stop drops the wave that is being erased, and the end of the new
        // fade-in creates a fresh one.
        if (stopping) {
            // 取消可能蛋疼的之前的波纹动画
            if (rippleAnimation != null) {
                rippleAnimation = null
            }
        }
        fadeAnimation = FadeAnimation(fadeInDuration, FADE_IN)
        (fadeAnimation as FadeAnimation).start()
        borderEnabled = true
        showRing = true
        running = true
        stopping = false
    }

    /**
     * 停止响圈
     */
    @Synchronized
    fun stop() {
        if (!isRunning) {
            return
        }
        // stopping is set before stopRipple; if the fade-in is still running, createRipple then
        // goes straight to the fade-out.
        stopping = true
        stopRipple()
    }

    private fun stopRipple() {
        rippleAnimation?.stop()
    }

    override fun run() {
        invalidateSelf()
    }

    companion object {
        fun create(width: Int, height: Int) = CircleDrawable(width, height)

        /**
         * A BitmapDrawable returns its own bitmap without drawing. Any other drawable is drawn
         * into a new ARGB_8888 bitmap of at least 1x1, since its intrinsic size can be -1 or 0;
         * doing so changes that drawable's bounds.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap? {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            var bitmap: Bitmap? = null
            val width: Int = max(1, drawable.intrinsicWidth)
            val height: Int = max(1, drawable.intrinsicHeight)
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            } catch (ex: Exception) {
                // Any failure while creating the bitmap or drawing into it gives null.
                bitmap = null
            }
            return bitmap
        }

        /**
         * The fade and ripple modes reuse 0 and 1, but each is compared only within its own class.
         */
        private const val FADE_IN = 0 // 淡入
        private const val FADE_OUT = 1 // 淡出
        private const val RIPPLE_IN = 0 // 波纹散开
        private const val RIPPLE_OUT = 1 // 波纹淡出
    }

    init {
        // This indexed assignment calls RectF.set(0, 0, drawableWidth, drawableHeight).
        drawableRect[0f, 0f, drawableWidth.toFloat()] = drawableHeight.toFloat()
        fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        // Shared stroke paint: drawBorder and drawRingStroke each set its width and color, and the
        // color also resets its alpha, before use.
        strokePaint = Paint()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
    }
}
