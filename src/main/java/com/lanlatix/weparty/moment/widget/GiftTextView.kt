/*
 * Draws TextView text in up to three stacked passes: a shadow pass, an outline pass and a
 * gradient-filled pass. Each pass copies settings from one of three private Paint templates into
 * the TextView's own paint, calls the base onDraw, then restores the paint. XML attributes or the
 * public setters store stroke, shadow and gradient values in fields, and updatePaints rebuilds the
 * templates from those fields and requests a redraw. The gradient shaders depend on lineHeight and
 * width, so onSizeChanged runs the setters again to rebuild them once the view has a real size.
 */
package com.lanlatix.weparty.moment.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.weparty.moment.R
import app.util.resource.ResourceUtil

/**
 * 渐变文本颜色 抗锯齿 描边 阴影 等效果的实现
 *
 */
open class GiftTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * A width of 0 turns the outline pass off, because hasStroke needs a value above zero.
     */
    private var strokeWidth: Float = 0f
    private var strokeColor: Int = 0

    // shadow
    private var shadowRadius: Float = 0f
    /**
     * Shadow offsets; the shadow pass runs only when at least one of them is positive, so offsets
     * that are all zero or negative draw no shadow.
     */
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f
    private var shadowColor: Int = 0

    // gradient
    private var gradientColors: Array<Int>? = null
    /**
     * Stop positions, matched index for index with gradientColors; the gradient is used only while
     * both arrays are non-empty and the same length.
     */
    private var gradientPositions: Array<Float>? = null
    /**
     * 0 gives a vertical gradient over one line height; any other value gives a horizontal
     * gradient across the view width.
     */
    private var gradientOrientation: Int = 0

    /**
     * These paints are never drawn with directly; the drawWith helpers copy their settings into
     * the TextView's paint.
     */
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val gradientPaint = Paint()
    private val srcAtopXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Layout preview skips reading attributes, so every effect keeps its zero default.
        if (isInEditMode) {
            return
        }

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.GiftTextView, 0, 0)

        // Stroke and shadow colors fall back to the app's black color resource when the attribute
        // is missing.
        strokeColor = a.getColor(R.styleable.GiftTextView_strokeColor, ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.black))
        strokeWidth = a.getDimension(R.styleable.GiftTextView_strokeWidth, 0f)

        shadowDx = a.getFloat(R.styleable.GiftTextView_shadowDx, 0f)
        shadowDy = a.getFloat(R.styleable.GiftTextView_shadowDy, 0f)
        shadowRadius = a.getFloat(R.styleable.GiftTextView_shadowRadius, 0f)
        shadowColor = a.getColor(R.styleable.GiftTextView_shadowColor, ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.black))

        val colors = a.getString(R.styleable.GiftTextView_gradientColors)
        val positions = a.getString(R.styleable.GiftTextView_gradientPosition)
        gradientOrientation = a.getInt(R.styleable.GiftTextView_gradientOrientation, 0)

        // The gradient comes from two comma-separated strings, and both must be present.
        if (colors != null && positions != null) {
            // For example, colors "#FF0000,#0000FF," and positions "0,1" each split into two
            // items, because trailing empty pieces are dropped, so the lengths match.
            val colorsItems = colors.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val positionsItems =
                positions.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Lists that are empty or of different lengths leave gradientColors null, so no
            // gradient is drawn; a bad color or number throws from parseColor or toFloat.
            if (colorsItems.isNotEmpty() && colorsItems.size == positionsItems.size) {
                // Each color is parsed with Color.parseColor, e.g. '#RRGGBB' or '#AARRGGBB'
                gradientColors = colorsItems.map { Color.parseColor(it) }.toTypedArray()
                gradientPositions = positionsItems.map { it.toFloat() }.toTypedArray()
                // Opaque white keeps the text fully opaque, because a Paint with a shader still
                // applies its color's alpha.
                setTextColor(Color.WHITE)
            }
        }

        a.recycle()
        updatePaints()
    }

    /**
     * Shadow pass. Copies fillPaint's anti-alias, round joins and caps, stroke width and
     * FILL_AND_STROKE style into the text paint, and adds a shadow layer taken straight from the
     * shadow fields. After drawing it restores those settings and clears the shadow, so the later
     * passes draw without it; the paint's current shader is left as it is.
     */
    private fun drawWithFillPaint(onDraw: () -> Unit) {
        // copy
        val oldAntiAlias = paint.isAntiAlias
        val oldDither = paint.isDither
        val oldFilterBitmap = paint.isFilterBitmap
        val oldStrokeWidth = paint.strokeWidth
        val oldShader = textColors
        val oldStrokeJoin = paint.strokeJoin
        val oldStrokeCap = paint.strokeCap
        val oldStyle = paint.style

        // apply
        paint.isAntiAlias = fillPaint.isAntiAlias
        paint.isDither = fillPaint.isDither
        paint.isFilterBitmap = fillPaint.isFilterBitmap
        paint.strokeWidth = fillPaint.strokeWidth
        paint.strokeJoin = fillPaint.strokeJoin
        paint.strokeCap = fillPaint.strokeCap
        paint.style = fillPaint.style
        // With FILL_AND_STROKE and the stroke width, the shadowed glyphs are thickened to match
        // the outline size.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        // draw
        onDraw()

        // paste
        paint.isAntiAlias = oldAntiAlias
        paint.isDither = oldDither
        paint.isFilterBitmap = oldFilterBitmap
        paint.strokeWidth = oldStrokeWidth
        paint.strokeJoin = oldStrokeJoin
        paint.strokeCap = oldStrokeCap
        paint.style = oldStyle
        paint.clearShadowLayer()
    }

    // 获取渐变
    private fun hasGradient(): Boolean {
        // Mirrors the check in updatePaints, so a gradient pass runs only when gradientPaint has
        // been given a shader.
        return gradientColors != null && gradientPositions != null && gradientColors!!.isNotEmpty() && gradientColors!!.size == gradientPositions!!.size
    }

    // 获得阴影值
    private fun hasTextShadow(): Boolean {
        // For example, dx=2 and dy=0 turn the shadow pass on.
        return shadowDx > 0 || shadowDy > 0
    }

    /**
     * Rebuilds all three templates from the current fields. A field change takes effect only after
     * this runs, and it must run again after a resize because the shaders capture lineHeight and
     * width.
     */
    private fun updatePaints() {
        // reset
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.isFilterBitmap = true
        fillPaint.strokeWidth = strokeWidth
        fillPaint.strokeJoin = Paint.Join.ROUND
        fillPaint.strokeCap = Paint.Cap.ROUND
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        // fillPaint keeps a shadow only when both offsets are positive; the drawn shadow itself is
        // set in drawWithFillPaint.
        if (shadowDx > 0 && shadowDy > 0) {
            fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        } else {
            fillPaint.clearShadowLayer()
        }

        // color
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.isFilterBitmap = true
        strokePaint.strokeWidth = strokeWidth
        // Both ends use strokeColor, so this shader paints the outline in a single solid color.
        strokePaint.shader = LinearGradient(
            0f, 0f, 0f, lineHeight.toFloat(), strokeColor, strokeColor, Shader.TileMode.CLAMP
        )
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.style = Paint.Style.STROKE
        strokePaint.xfermode = srcAtopXfermode

        // gradient
        gradientPaint.isAntiAlias = true
        gradientPaint.isDither = true
        gradientPaint.isFilterBitmap = true
        if (gradientColors.isNullOrEmpty() || gradientPositions.isNullOrEmpty() || gradientColors?.size != gradientPositions?.size) {
            // gradientColors or gradientPositions is empty or not same length | 渐变颜色和位置长度一致
            gradientPaint.shader = null
        } else {
            // the origin position direction is "Vertical"
            gradientPaint.shader = if (gradientOrientation == 0) {
                // For example, colors [red, blue] with positions [0, 1] run from red at y 0 to
                // blue at lineHeight; CLAMP holds blue beyond that.
                LinearGradient(
                    0f, 0f, 0f, lineHeight.toFloat(),
                    gradientColors!!.toIntArray(), gradientPositions!!.toFloatArray(),
                    Shader.TileMode.CLAMP
                )
            } else {
                // Spans the full view width, which is 0 before layout; onSizeChanged rebuilds it
                // with the real width.
                LinearGradient(
                    0f, 0f, width.toFloat(), 0f,
                    gradientColors!!.toIntArray(), gradientPositions!!.toFloatArray(),
                    Shader.TileMode.CLAMP
                )
            }
        }

        gradientPaint.strokeJoin = Paint.Join.ROUND
        gradientPaint.strokeCap = Paint.Cap.ROUND
        gradientPaint.style = Paint.Style.FILL
        strokePaint.xfermode = srcAtopXfermode

        postInvalidate()
    }

    // 获取描边
    private fun hasStroke(): Boolean {
        return strokeWidth > 0
    }

    /**
     * Outline pass. Loads strokePaint's width, round joins and caps, STROKE style and solid-color
     * shader into the text paint, draws, then restores every value, including the shader. The fill
     * pass that follows then paints over the inner half of the outline.
     */
    private fun drawWithStrokePaint(onDraw: () -> Unit) {
        // copy
        val oldAntiAlias = paint.isAntiAlias
        val oldDither = paint.isDither
        val oldFilterBitmap = paint.isFilterBitmap
        val oldStrokeWidth = paint.strokeWidth
        val oldShader = paint.shader
        val oldStrokeJoin = paint.strokeJoin
        val oldStrokeCap = paint.strokeCap
        val oldStyle = paint.style

        paint.isAntiAlias = strokePaint.isAntiAlias
        paint.isDither = strokePaint.isDither
        paint.isFilterBitmap = strokePaint.isFilterBitmap
        paint.strokeWidth = strokePaint.strokeWidth
        paint.shader = strokePaint.shader
        paint.strokeJoin = strokePaint.strokeJoin
        paint.strokeCap = strokePaint.strokeCap
        paint.style = strokePaint.style

        // draw
        onDraw()

        // paste
        paint.isAntiAlias = oldAntiAlias
        paint.isDither = oldDither
        paint.isFilterBitmap = oldFilterBitmap
        paint.strokeWidth = oldStrokeWidth
        paint.shader = oldShader
        paint.strokeJoin = oldStrokeJoin
        paint.strokeCap = oldStrokeCap
        paint.style = oldStyle
        paint.clearShadowLayer()
    }

    /**
     * Final pass. Swaps in the gradient shader with FILL style and restores afterwards; stroke
     * width is left alone because FILL does not use it.
     */
    private fun drawWithGradientPaint(onDraw: () -> Unit) {
        // copy
        val oldAntiAlias = paint.isAntiAlias
        val oldDither = paint.isDither
        val oldFilterBitmap = paint.isFilterBitmap
        val oldShader = paint.shader
        val oldStrokeJoin = paint.strokeJoin
        val oldStrokeCap = paint.strokeCap
        val oldStyle = paint.style

        // apply
        paint.isAntiAlias = gradientPaint.isAntiAlias
        paint.isDither = gradientPaint.isDither
        paint.isFilterBitmap = gradientPaint.isFilterBitmap
        paint.shader = gradientPaint.shader
        paint.strokeJoin = gradientPaint.strokeJoin
        paint.strokeCap = gradientPaint.strokeCap
        paint.style = gradientPaint.style

        // draw
        onDraw()

        // paste
        paint.isAntiAlias = oldAntiAlias
        paint.isDither = oldDither
        paint.isFilterBitmap = oldFilterBitmap
        paint.shader = oldShader
        paint.strokeJoin = oldStrokeJoin
        paint.strokeCap = oldStrokeCap
        paint.style = oldStyle
    }

    /**
     * Order matters: shadow first, outline next, fill last, so each pass paints over the earlier
     * ones and super.onDraw can run up to three times per frame. With no gradient, the last pass
     * uses the plain text color.
     */
    override fun onDraw(canvas: Canvas) {
        if (hasTextShadow()) {
            drawWithFillPaint { super.onDraw(canvas) }
        }

        if (hasStroke()) {
            drawWithStrokePaint { super.onDraw(canvas) }
        }

        if (hasGradient()) {
            drawWithGradientPaint { super.onDraw(canvas) }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Re-running both setters rebuilds the shaders with the new size; null gradient arrays
        // become empty lists, which keeps the gradient off.
        setStroke(strokeColor, strokeWidth)
        setGradient(gradientColors?.toList()?: emptyList(), gradientPositions?.toList()?: emptyList(), gradientOrientation)
    }

    // region exposed api
    fun setGradient(colors: List<Int>, positions: List<Float>, orientation: Int = 0) {
        // Empty lists or lists of different lengths turn the gradient off without an error.
        gradientOrientation = orientation
        gradientColors = colors.toTypedArray()
        gradientPositions = positions.toTypedArray()
        updatePaints()
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, @ColorInt shadowColor: Int) {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        this.shadowColor = shadowColor
        updatePaints()
    }

    /**
     * Only stores the value, with no redraw request; drawWithFillPaint reads the field directly on
     * the next draw.
     */
    fun setShadowColor(@ColorInt color: Int) {
        shadowColor = color
    }

    fun setShadowDx(dx: Float) {
        shadowDx = dx
    }

    fun setShadowDy(dy: Float) {
        shadowDy = dy
    }

    fun setShadowLayer(radius: Float, dx: Float, dy: Float, shadowColor: String) {
        // Takes any string Color.parseColor accepts, such as "#80000000"; a string it cannot parse
        // throws.
        setShadow(radius, dx, dy, Color.parseColor(shadowColor))
    }

    fun setStroke(@ColorInt strokeColor: Int, strokeWidth: Float) {
        this.strokeColor = strokeColor
        // A width of 0 removes the outline pass.
        this.strokeWidth = strokeWidth
        updatePaints()
    }

    companion object
}
