/*
 * Draws TextView text in up to three stacked passes: a shadow pass, a stroke pass and a fill pass.
 * Each pass runs the AppCompatTextView drawing routine with the view's own text paint reconfigured
 * for that pass. XML attributes at construction and the public setters both store fields and then
 * call updatePaints. updatePaints rebuilds three template Paint objects and schedules a redraw. In
 * onDraw each wrapper copies its template's settings onto the text paint, draws, and puts the
 * saved values back, so later passes paint over earlier ones. onSizeChanged rebuilds the templates
 * because the gradient shaders depend on line height and width.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R

open class WenextTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0.0f

    private var shadowRadius: Float = 0.0f
    private var shadowDx: Float = 0.0f
    private var shadowDy: Float = 0.0f
    private var shadowColor: Int = 0

    /**
     * Parallel arrays: each colour pairs with the stop at the same index in gradientPositions.
     * Both stay uninitialised until a gradient is set, which hasGradientColors checks for.
     */
    private lateinit var gradientColors: Array<Int>
    private lateinit var gradientPositions: Array<Float>
    /**
     * 0 builds a top-to-bottom gradient over one line height; any other value builds a
     * left-to-right gradient across the view width.
     */
    private var gradientOrientation = 0

    private val gradientPaint = Paint()
    private val shadowPaint = Paint()
    private val fillPaint = Paint()
    private val srcAtopXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    init {
        readAttributes(context, attributeSet)
    }

    /**
     * Fill pass: copies the fill template's flags, shader, join, cap and style onto the text
     * paint, runs block, then restores the saved values. Stroke width is neither copied nor
     * restored here.
     */
    private fun drawWithFillPaint(block: () -> Unit) {
        val isAntiAlias = paint.isAntiAlias
        val dither = paint.isDither
        val filterBitmap = paint.isFilterBitmap
        val textShader = paint.shader
        val strokeJoin = paint.strokeJoin
        val strokeCap = paint.strokeCap
        val style = paint.style

        paint.isAntiAlias = fillPaint.isAntiAlias
        paint.isDither = fillPaint.isDither
        paint.isFilterBitmap = fillPaint.isFilterBitmap
        paint.shader = fillPaint.shader
        paint.strokeJoin = fillPaint.strokeJoin
        paint.strokeCap = fillPaint.strokeCap
        paint.style = fillPaint.style

        block()

        paint.also {
            it.isAntiAlias = isAntiAlias
            it.isDither = dither
            it.isFilterBitmap = filterBitmap
            it.shader = textShader
            it.strokeJoin = strokeJoin
            it.strokeCap = strokeCap
            it.style = style
        }
    }

    private fun drawWithGradientPaint(block: () -> Unit) {
        val isAntiAlias = paint.isAntiAlias
        val dither = paint.isDither
        val filterBitmap = paint.isFilterBitmap
        val strokeWidth = paint.strokeWidth
        val shader = paint.shader
        val strokeJoin = paint.strokeJoin
        val strokeCap = paint.strokeCap
        val style = paint.style

        paint.isAntiAlias = gradientPaint.isAntiAlias
        paint.isDither = gradientPaint.isDither
        paint.isFilterBitmap = gradientPaint.isFilterBitmap
        paint.strokeWidth = gradientPaint.strokeWidth
        paint.shader = gradientPaint.shader
        paint.strokeJoin = gradientPaint.strokeJoin
        paint.strokeCap = gradientPaint.strokeCap
        paint.style = gradientPaint.style

        block()

        paint.also {
            it.isAntiAlias = isAntiAlias
            it.isDither = dither
            it.isFilterBitmap = filterBitmap
            it.strokeWidth = strokeWidth
            it.shader = shader
            it.strokeJoin = strokeJoin
            it.strokeCap = strokeCap
            it.style = style
        }

        // Any shadow layer on the text paint is cleared as well, so the fill drawn next has no
        // shadow.
        paint.clearShadowLayer()
    }

    /**
     * Shadow pass: draws the text filled and stroked at the stroke width, with a shadow layer
     * built straight from the shadow fields, so the shadow follows the outlined shape. The shader
     * is left untouched, so this pass uses whatever colour or shader the text paint already has.
     */
    private fun drawWithShadowPaint(block: () -> Unit) {
        val isAntiAlias = paint.isAntiAlias
        val dither = paint.isDither
        val filterBitmap = paint.isFilterBitmap
        val strokeWidth = paint.strokeWidth
        val textColor = textColors
        val strokeJoin = paint.strokeJoin
        val strokeCap = paint.strokeCap
        val style = paint.style

        paint.isAntiAlias = shadowPaint.isAntiAlias
        paint.isDither = shadowPaint.isDither
        paint.isFilterBitmap = shadowPaint.isFilterBitmap
        paint.strokeWidth = shadowPaint.strokeWidth
        paint.strokeJoin = shadowPaint.strokeJoin
        paint.strokeCap = shadowPaint.strokeCap
        paint.style = shadowPaint.style
        paint.setShadowLayer(
            shadowRadius,
            shadowDx,
            shadowDy,
            shadowColor
        )

        block()

        paint.also {
            it.isAntiAlias = isAntiAlias
            it.isDither = dither
            it.isFilterBitmap = filterBitmap
            it.strokeWidth = strokeWidth
            it.strokeJoin = strokeJoin
            it.strokeCap = strokeCap
            it.style = style
        }

        // The shadow layer is not among the saved values, so it is cleared rather than restored.
        paint.clearShadowLayer()
    }

    /**
     * True only for a non-empty colour list with exactly one position per colour; for example,
     * three colours with two positions fails and the text is drawn plainly.
     */
    private fun hasGradientColors() = ::gradientColors.isInitialized && ::gradientPositions.isInitialized &&
            gradientColors.isNotEmpty() && gradientColors.size == gradientPositions.size

    /**
     * Both offsets must be strictly positive. A shadow with dx 2 and dy 0, or with any negative
     * offset, is never drawn, whatever the radius.
     */
    private fun hasShadow() = shadowDx > 0.0f && shadowDy > 0.0f

    private fun hasStroke() = strokeWidth > 0.0f

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.WenextTextView, 0, 0)

        strokeColor = typedArray.getColor(R.styleable.WenextTextView_stroke_color, AabViewUtil.getColor(R.color.black))
        strokeWidth = typedArray.getDimension(R.styleable.WenextTextView_stroke_width, 0.0f)

        // Offsets and radius are read as plain floats, not dimensions, so unlike stroke_width they
        // are not scaled by screen density.
        shadowDx = typedArray.getFloat(R.styleable.WenextTextView_shadow_dx, 0.0f)
        shadowDy = typedArray.getFloat(R.styleable.WenextTextView_shadow_dy, 0.0f)
        shadowRadius = typedArray.getFloat(R.styleable.WenextTextView_shadow_radius, 0.0f)
        shadowColor = typedArray.getColor(R.styleable.WenextTextView_shadow_color, AabViewUtil.getColor(R.color.black))

        val gradientColorStr = typedArray.getString(R.styleable.WenextTextView_gradient_colors)
        val gradientPositionStr = typedArray.getString(R.styleable.WenextTextView_gradient_position)
        gradientOrientation = typedArray.getInt(R.styleable.WenextTextView_gradient_orientation, 0)

        // A gradient is taken only when both strings are present and split into the same number of
        // entries; otherwise the gradient fields stay uninitialised.
        if (gradientColorStr != null && gradientPositionStr != null) {
            // dropLastWhile removes only trailing empty entries, so "#FF0000,#0000FF," gives two
            // colours. An empty entry in the middle is kept and makes parseColor throw; a bad
            // position makes toFloat throw.
            val gradientColors = gradientColorStr.split(",").dropLastWhile { it.isEmpty() }
            val gradientPositions = gradientPositionStr.split(",").dropLastWhile { it.isEmpty() }
            if (gradientColors.isNotEmpty() && gradientColors.size == gradientPositions.size) {
                this@WenextTextView.gradientColors = gradientColors.map { Color.parseColor(it) }.toTypedArray()
                this.gradientPositions = gradientPositions.map { it.toFloat() }.toTypedArray()
                // The paint's alpha still applies while a shader draws, so opaque white lets the
                // gradient show at full opacity.
                setTextColor(Color.WHITE)
            }
        }

        typedArray.recycle()
        updatePaints()
    }

    /**
     * Rebuilds all three templates from the current fields. It reads lineHeight and width, so
     * shaders built before layout use a zero width and are rebuilt from onSizeChanged.
     */
    private fun updatePaints() {
        shadowPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeWidth = this@WenextTextView.strokeWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL_AND_STROKE
            if (shadowDx > 0.0f && shadowDy > 0.0f) {
                setShadowLayer(
                    shadowRadius,
                    shadowDx,
                    shadowDy,
                    shadowColor
                )
            } else clearShadowLayer()
        }

        gradientPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeWidth = this@WenextTextView.strokeWidth
            // Both ends use strokeColor, so this gradient is one solid colour. TextView sets the
            // paint colour from the text colour while drawing, so the stroke colour has to come
            // from the shader.
            shader = LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                lineHeight.toFloat(),
                strokeColor,
                strokeColor,
                Shader.TileMode.CLAMP
            )
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            xfermode = srcAtopXfermode
        }

        fillPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            if (hasGradientColors()) {
                // Vertical case: red and blue with positions 0 and 1 and a 40 px line height give
                // red at y=0 fading to blue at y=40. With CLAMP, lines below the first are drawn
                // in the last colour.
                shader = if (gradientOrientation == 0) {
                    LinearGradient(
                        0.0f,
                        0.0f,
                        0.0f,
                        lineHeight.toFloat(),
                        gradientColors.toIntArray(),
                        gradientPositions.toFloatArray(),
                        Shader.TileMode.CLAMP
                    )
                } else {
                    // Horizontal case spans the full view width; before layout the width is 0, so
                    // the start and end points coincide.
                    LinearGradient(
                        0.0f,
                        0.0f,
                        width.toFloat(),
                        0.0f,
                        gradientColors.toIntArray(),
                        gradientPositions.toFloatArray(),
                        Shader.TileMode.CLAMP
                    )
                }
            } else {
                // Without a valid gradient, onDraw skips the fill wrapper and the text colour
                // stays in effect.
                shader = null
            }
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            gradientPaint.xfermode = srcAtopXfermode
        }

        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate()
    }

    // Draws the text in layers: shadow first, then stroke, then the (gradient) fill on top.
    public override fun onDraw(canvas: Canvas) {
        if (hasShadow()) {
            drawWithShadowPaint {
                super.onDraw(canvas)
            }
        }

        // The stroke straddles each glyph edge. The fill drawn afterwards covers its inner half,
        // leaving the outer half as an outline.
        if (hasStroke()) {
            drawWithGradientPaint {
                super.onDraw(canvas)
            }
        }

        if (hasGradientColors()) {
            drawWithFillPaint {
                super.onDraw(canvas)
            }
        } else {
            // Without a gradient, the last pass is the unmodified TextView drawing in the text
            // colour.
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-applies the stored values so the shaders are rebuilt for the new width and line
        // height; together with the next call, updatePaints runs twice.
        setStroke(strokeColor, strokeWidth)
        // If no gradient was ever set, empty lists are passed, which initialises both arrays as
        // empty; hasGradientColors still returns false for them.
        var colorList: List<Int> = listOf()
        if (::gradientColors.isInitialized) {
            colorList = colorList + gradientColors
        }
        var positionList: List<Float> = listOf()
        if (::gradientPositions.isInitialized) {
            positionList = positionList + gradientPositions
        }
        setVerticalLinearGradient(colorList, positionList)
    }

    /**
     * Each setter stores its values and calls updatePaints, so the change shows on the next frame
     * without further calls.
     */
    fun setColors(strokeColor: Int, shadowColor: Int) {
        this.strokeColor = strokeColor
        this.shadowColor = shadowColor
        updatePaints()
    }

    /**
     * A shadow is drawn only when shadowDx and shadowDy are both above 0, as checked in hasShadow.
     */
    fun setShadow(shadowRadius: Float, shadowDx: Float, shadowDy: Float, shadowColor: Int) {
        this.shadowRadius = shadowRadius
        this.shadowDx = shadowDx
        this.shadowDy = shadowDy
        this.shadowColor = shadowColor
        updatePaints()
    }

    /**
     * Same as setShadow with the colour given as a string. Color.parseColor throws
     * IllegalArgumentException for an unrecognised string.
     */
    fun setShadowLayer(shadowRadius: Float, shadowDx: Float, shadowDy: Float, shadowColor: String) {
        setShadow(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor))
    }

    /**
     * A width of 0 or less switches the stroke pass off.
     */
    fun setStroke(strokeColor: Int, strokeWidth: Float) {
        this.strokeColor = strokeColor
        this.strokeWidth = strokeWidth
        updatePaints()
    }

    /**
     * Keeps the current gradientOrientation, so with a non-zero orientation the result is
     * horizontal. Sizes are not checked here; unequal sizes only make hasGradientColors false. The
     * text colour is not changed, so its alpha still scales the gradient.
     */
    fun setVerticalLinearGradient(gradientColors: List<Int>, gradientPositions: List<Float>) {
        this.gradientColors = gradientColors.toTypedArray()
        this.gradientPositions = gradientPositions.toTypedArray()
        updatePaints()
    }
}
