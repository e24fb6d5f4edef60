/*
 * Draws TextView text in up to three passes: a shadow, an outline, and a fill that can be a linear
 * gradient. The settings come from layout attributes or from the public setters. Every setter and
 * the attribute read store values in fields, then call updatePaints, which rebuilds three private
 * Paint templates and schedules a redraw. At draw time, onDraw wraps the inherited text drawing in
 * helpers that copy one template onto the view's own paint, draw, then restore the earlier
 * settings, so each pass paints over the previous one. Resizing rebuilds the shaders because they
 * depend on width and line height.
 */
package com.lanlatix.weparty.commonui.text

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
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * Description: 可描边，阴影，渐变显示的文字
 */
open class WenextTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /** 描边颜色 */
    private var strokeColor: Int = 0

    /** 描边宽度, stroke的宽度是从字体中心向两边扩展 */
    private var strokeWidth: Float = 0f

    /** 阴影右方向 偏移量 */
    private var shadowDx: Float = 0f

    /** 阴影下方向 偏移量 */
    private var shadowDy: Float = 0f

    /** 阴影半径 */
    private var shadowRadius: Float = 0f

    /** 渐变位置 */
    private var gradientPositions: Array<Float>? = null

    /** 阴影颜色 */
    private var shadowColor: Int = 0

    /** 渐变方向 水平渐变 = 1 垂直渐变 = 0 */
    private var gradientOrientation: Int = 0

    /** 渐变色 */
    private var gradientColors: Array<Int>? = null

    /**
     * Template for the outline pass; drawWithStroke copies its settings onto the view's paint, and
     * it is never drawn with directly.
     */
    private val strokePaint = Paint()

    /**
     * Template for the shadow pass, read by drawWithShadow.
     */
    private val shadowPaint = Paint()

    /**
     * Template for the fill pass; its shader holds the gradient, or is null when no gradient
     * applies.
     */
    private val fillPaint = Paint()

    /**
     * Shared SRC_ATOP mode that updatePaints assigns to strokePaint.
     */
    private val srcAtopXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    /**
     * This block must stay after the Paint fields. Kotlin runs initializers in declaration order,
     * and readAttributes ends in updatePaints, which uses those paints.
     */
    init {
        readAttributes(context, attrs)
    }

    /**
     * Runs block with the view's paint set up like shadowPaint, plus a shadow layer built from the
     * current fields. Afterwards it restores the style, stroke and filter settings and clears the
     * shadow, so later passes draw without it.
     */
    private fun drawWithShadow(block: () -> Unit) {
        val originalIsAntiAlias = paint.isAntiAlias
        val originalIsDither = paint.isDither
        val originalFilterBitmap = paint.isFilterBitmap
        val originalStrokeWidth = paint.strokeWidth
        val originalTextColor = textColors
        val originalStrokeJoin = paint.strokeJoin
        val orginalStrokeCap = paint.strokeCap
        val originalStyle = paint.style

        paint.isAntiAlias = shadowPaint.isAntiAlias
        paint.isDither = shadowPaint.isDither
        paint.isFilterBitmap = shadowPaint.isFilterBitmap
        paint.strokeWidth = shadowPaint.strokeWidth
        paint.strokeJoin = shadowPaint.strokeJoin
        paint.strokeCap = shadowPaint.strokeCap
        paint.style = shadowPaint.style
        // The shadow comes straight from the fields; shadowPaint's own shadow layer is not copied.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        block()

        paint.isAntiAlias = originalIsAntiAlias
        paint.isDither = originalIsDither
        paint.isFilterBitmap = originalFilterBitmap
        paint.strokeWidth = originalStrokeWidth
        paint.strokeJoin = originalStrokeJoin
        paint.strokeCap = orginalStrokeCap
        paint.style = originalStyle
        paint.clearShadowLayer()
    }

    /**
     * Swaps fillPaint's shader into the view's paint for the block, then puts the old shader back.
     * A null shader here means the pass draws in the plain text color.
     */
    private fun drawWithFill(block: () -> Unit) {
        val originalIsAntiAlias = paint.isAntiAlias
        val originalIsDither = paint.isDither
        val originalFilterBitmap = paint.isFilterBitmap
        val originalShader = paint.shader
        val originalStrokeJoin = paint.strokeJoin
        val orginalStrokeCap = paint.strokeCap
        val originalStyle = paint.style

        paint.isAntiAlias = fillPaint.isAntiAlias
        paint.isDither = fillPaint.isDither
        paint.isFilterBitmap = fillPaint.isFilterBitmap
        paint.shader = fillPaint.shader
        paint.strokeJoin = fillPaint.strokeJoin
        paint.strokeCap = fillPaint.strokeCap
        paint.style = fillPaint.style
        block()

        paint.isAntiAlias = originalIsAntiAlias
        paint.isDither = originalIsDither
        paint.isFilterBitmap = originalFilterBitmap
        paint.shader = originalShader
        paint.strokeJoin = originalStrokeJoin
        paint.strokeCap = orginalStrokeCap
        paint.style = originalStyle
    }

    /**
     * Copies strokePaint's width, shader and STROKE style onto the view's paint. Paint color is
     * not copied, so the outline gets its color only through the shader.
     */
    private fun drawWithStroke(block: () -> Unit) {
        val originalIsAntiAlias = paint.isAntiAlias
        val originalIsDither = paint.isDither
        val originalFilterBitmap = paint.isFilterBitmap
        val originalStrokeWidth = paint.strokeWidth
        val originalShader = paint.shader
        val originalStrokeJoin = paint.strokeJoin
        val orginalStrokeCap = paint.strokeCap
        val originalStyle = paint.style

        paint.isAntiAlias = strokePaint.isAntiAlias
        paint.isDither = strokePaint.isDither
        paint.isFilterBitmap = strokePaint.isFilterBitmap
        paint.strokeWidth = strokePaint.strokeWidth
        paint.shader = strokePaint.shader
        paint.strokeJoin = strokePaint.strokeJoin
        paint.strokeCap = strokePaint.strokeCap
        paint.style = strokePaint.style
        block()

        paint.isAntiAlias = originalIsAntiAlias
        paint.isDither = originalIsDither
        paint.isFilterBitmap = originalFilterBitmap
        paint.strokeWidth = originalStrokeWidth
        paint.shader = originalShader
        paint.strokeJoin = originalStrokeJoin
        paint.strokeCap = orginalStrokeCap
        paint.style = originalStyle
        // Also clears any shadow layer, so the fill pass that follows is drawn without a shadow.
        paint.clearShadowLayer()
    }

    /**
     * A gradient applies only with at least one color and exactly as many positions as colors, the
     * same test updatePaints uses; for example, 2 colors with 3 positions gives plain text.
     */
    private fun hasGradient(): Boolean = gradientColors?.isNotEmpty() == true && gradientColors?.size == gradientPositions?.size
    /**
     * Only a positive dx or dy enables the shadow pass; offsets that are both zero or negative
     * draw no shadow, whatever the radius.
     */
    private fun hasTextShadow(): Boolean = shadowDx > 0 || shadowDy > 0
    private fun hasStroke(): Boolean = strokeWidth > 0


    /**
     * 读取布局中的配置
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Reads the view's attributes with no default style; the array is recycled once all values
        // are read.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.WenextTextView, 0, 0
        )
        strokeColor = array.getColor(R.styleable.WenextTextView_stroke_color, ResourceUtil.getColorByRes(R.color.black)) // 描边颜色
        strokeWidth = array.getDimension(R.styleable.WenextTextView_stroke_width, 0f) // 描边宽度

        shadowDx = array.getFloat(R.styleable.WenextTextView_shadow_dx, 0f) // dx
        shadowDy = array.getFloat(R.styleable.WenextTextView_shadow_dy, 0f) // dy
        shadowRadius = array.getFloat(R.styleable.WenextTextView_shadow_radius, 0f) // 阴影半径
        shadowColor = array.getColor(R.styleable.WenextTextView_shadow_color, ResourceUtil.getColorByRes(R.color.black)) // 阴影颜色

        // Both gradient attributes are comma-separated strings, and the gradient is set only when
        // both are present.
        val colorString = array.getString(R.styleable.WenextTextView_gradient_colors)
        val positionString = array.getString(R.styleable.WenextTextView_gradient_position)
        gradientOrientation = array.getInt(R.styleable.WenextTextView_gradient_orientation, 0)
        if (colorString != null && positionString != null) {
            // dropLastWhile removes trailing empty pieces, so "#FF0000,#0000FF," yields two
            // colors. An empty piece in the middle stays and makes Color.parseColor throw.
            val colors = colorString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val positions = positionString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Empty or mismatched lists are ignored without error, leaving no gradient.
            if (colors.isNotEmpty() && colors.size == positions.size) {
                gradientColors = colors.map { Color.parseColor(it) }.toTypedArray()
                gradientPositions = positions.map { it.toFloat() }.toTypedArray()
                // Sets an opaque text color so the gradient shader is not dimmed by the text
                // color's alpha.
                setTextColor(Color.WHITE)
            }
        }
        array.recycle()
        updatePaints()
    }

    /**
     * Both shaders span lineHeight, and the horizontal gradient also spans width, so they are
     * rebuilt once the size is known; each setter here ends in updatePaints.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setStroke(strokeColor, strokeWidth)
        setGradientColors(gradientColors?.toList().orEmpty(), gradientPositions?.toList().orEmpty())
    }

    /**
     * Calls the inherited drawing once per active pass, in the order shadow, outline, fill. The
     * last pass always runs, with the gradient shader when one is configured.
     */
    override fun onDraw(canvas: Canvas) {
        if (hasTextShadow()) {
            drawWithShadow { super.onDraw(canvas) }
        }

        if (hasStroke()) {
            drawWithStroke { super.onDraw(canvas) }
        }
        if (hasGradient()) {
            drawWithFill { super.onDraw(canvas) }
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * 设置描边颜色和阴影颜色
     */
    fun setColors(textColor: Int, shadowColor: Int) {
        // The first argument becomes the stroke color, not the text color.
        strokeColor = textColor
        this.shadowColor = shadowColor
        updatePaints()
    }

    /**
     * 设置渐变色
     */
    fun setGradientColors(colors: List<Int>, positions: List<Float>) {
        // Stores the lists as given; empty lists or unequal sizes just disable the gradient.
        this.gradientColors = colors.toTypedArray()
        this.gradientPositions = positions.toTypedArray()
        updatePaints()
    }

    /**
     * 设置阴影
     */
    fun setShadow(radius: Float, dx: Float, dy: Float, shadowColor: Int) {
        this.shadowRadius = radius
        this.shadowDx = dx
        this.shadowDy = dy
        this.shadowColor = shadowColor
        updatePaints()
    }

    /**
     * 设置阴影
     */
    fun setShadowLayer(radius: Float, dx: Float, dy: Float, shadowColor: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setShadow(radius, dx, dy, Color.parseColor(shadowColor))
    }

    /**
     * 设置描边
     */
    fun setStroke(strokeColor: Int, strokeWidth: Float) {
        // A width of 0 or below turns the outline pass off.
        this.strokeColor = strokeColor
        this.strokeWidth = strokeWidth
        updatePaints()
    }

    /**
     * 更新画笔
     */
    private fun updatePaints() {
        // shadowPaint takes the stroke width and FILL_AND_STROKE style, so the shadow follows the
        // outlined glyph shape.
        shadowPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeWidth = this@WenextTextView.strokeWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL_AND_STROKE
            if (shadowDx > 0 || shadowDy > 0) {
                setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            } else {
                clearShadowLayer()
            }
        }

        strokePaint.run {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeWidth = this@WenextTextView.strokeWidth
            // The two gradient stops share one color, so the shader acts as a solid color. This is
            // how the stroke color reaches the view's paint in drawWithStroke.
            shader = LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), strokeColor, strokeColor, Shader.TileMode.CLAMP)
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            xfermode = srcAtopXfermode
        }

        fillPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            if (gradientColors?.isNotEmpty() == true && gradientColors?.size == gradientPositions?.size) {
                // Orientation 0 runs top to bottom over one line height; any other value runs left
                // to right across the view's width. CLAMP extends the end colors beyond that span.
                // For example, red and blue at positions 0 and 1 with lineHeight 40 put red at y=0
                // and blue from y=40 down.
                val ls = if (gradientOrientation == 0) {
                    // 垂直渐变
                    LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), gradientColors.orEmpty().toIntArray(), gradientPositions.orEmpty().toFloatArray(), Shader.TileMode.CLAMP)
                } else {
                    LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        gradientColors.orEmpty().toIntArray(),
                        gradientPositions.orEmpty().toFloatArray(),
                        android.graphics.Shader.TileMode.CLAMP
                    )
                }
                shader = ls
            } else {
                shader = null
            }
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
        strokePaint.xfermode = srcAtopXfermode
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate()
    }
}
