/*
 * Draws the text in up to three stacked passes each frame: an optional shadow, an optional outline
 * stroke, then a fill that may carry a linear gradient. Each pass copies settings from a private
 * template Paint onto the TextView's own paint, calls the normal TextView drawing, and then
 * restores the paint. Attribute values are read once into fields, and updatePaints rebuilds the
 * templates from those fields after each setter that calls it. onSizeChanged rebuilds them again
 * so gradients sized from width and lineHeight match the measured view.
 */
package com.lanlatix.weparty.commonui.game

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

open class GameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var strokeColor = 0
    private var strokeWidth = 0f
    private var strokeColorValues: Array<Int>? = null
    private var strokeOrientation = 0
    private var strokePositionValues: Array<Float>? = null
    private var shadowDy = 0f
    private var shadowDx = 0f
    private var shadowRadius = 0f
    private var shadowColor = 0
    private var gradientColorValues: Array<Int>? = null
    private var gradientOrientation = 0
    private var gradientPositionValues: Array<Float>? = null

    private val strokePaint = Paint()
    private val shadowPaint = Paint()
    private val fillPaint = Paint()
    private val mode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read and updatePaints is not called, so the
        // preview shows plain text.
        if(isInEditMode) return

        // Passing 0 for both defaults means only attributes given directly in attrs are read, with
        // no theme default style.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameTextView, 0, 0)

        strokeColor = typedArray.getColor(R.styleable.GameTextView_strokeColor, ResourceUtil.getColorByRes(R.color.black))
        strokeWidth = typedArray.getDimension(R.styleable.GameTextView_strokeWidth, 0f)

        val strokeColors = typedArray.getString(R.styleable.GameTextView_strokeColors) //"#9EE8FF, #1EB3EC, #007FC5"
        val strokePosition = typedArray.getString(R.styleable.GameTextView_strokePosition) //"0.0,0.6,0.95"

        // Value 0 selects a vertical gradient in updatePaints, and any other value selects a
        // horizontal one.
        strokeOrientation = typedArray.getInt(R.styleable.GameTextView_gradientOrientation, 0) //0:v,1:h, default v

        if(strokeColors != null && strokePosition != null){
            val arrayStroke = strokeColors.split(",")
            val arrayStrokePosition = strokePosition.split(",")
            // Only trailing empty pieces are dropped. For example, "#9EE8FF, #1EB3EC," splits into
            // three pieces, indexOfLast gives 1, and two colors remain. If every piece is empty,
            // indexOfLast is -1, the range 0..-1 is empty, and the list is empty.
            val stroke = arrayStroke.slice(0..arrayStroke.indexOfLast { it.isNotEmpty() })
            val position = arrayStrokePosition.slice(0..arrayStrokePosition.indexOfLast { it.isNotEmpty() })


            // Colors and positions must pair one-to-one. Otherwise the stroke shader falls back to
            // the solid strokeColor. Color entries are trimmed before parseColor, and a piece
            // that fails to parse throws from the constructor.
            if (stroke.isNotEmpty() && stroke.size == position.size) {
                strokeColorValues = stroke.map { Color.parseColor(it.trim()) }.toTypedArray()
                strokePositionValues = position.map { it.toFloat() }.toTypedArray()

                // Accepting a stroke gradient replaces any textColor given in XML with opaque
                // white.
                setTextColor(Color.WHITE)
            }
        }

        // These are read as plain floats, so the values are not converted from dimension units.
        shadowDx = typedArray.getFloat(R.styleable.GameTextView_shadowDx, 0f)
        shadowDy = typedArray.getFloat(R.styleable.GameTextView_shadowDy, 0f)
        shadowRadius = typedArray.getFloat(R.styleable.GameTextView_shadowRadius, 0f)
        shadowColor = typedArray.getColor(R.styleable.GameTextView_shadowColor, ResourceUtil.getColorByRes(R.color.black))

        val gradientColors = typedArray.getString(R.styleable.GameTextView_gradientColors) //"#9EE8FF, #1EB3EC, #007FC5"
        val gradientPosition = typedArray.getString(R.styleable.GameTextView_gradientPosition) //"0.0,0.6,0.95"

        gradientOrientation = typedArray.getInt(R.styleable.GameTextView_gradientOrientation, 0) //0:v,1:h,  default v

        if(gradientColors != null && gradientPosition != null){
            val arrayGradient = gradientColors.split(",")
            val arrayGradientPosition = gradientPosition.split(",")
            val gradient = arrayGradient.slice(0..arrayGradient.indexOfLast { it.isNotEmpty() })
            val position = arrayGradientPosition.slice(0..arrayGradientPosition.indexOfLast { it.isNotEmpty() })


            if (gradient.isNotEmpty() && gradient.size == position.size) {
                gradientColorValues = gradient.map { Color.parseColor(it.trim()) }.toTypedArray()
                gradientPositionValues = position.map { it.toFloat() }.toTypedArray()

                setTextColor(Color.WHITE)
            }
        }

        // Every value has already been copied into fields, so the array can be recycled before the
        // paints are built.
        typedArray.recycle()

        // At construction the width is still 0, so a horizontal gradient built here has zero
        // length until onSizeChanged rebuilds it.
        updatePaints()
    }

    private fun hasStroke(): Boolean {
        return strokeWidth > 0
    }

    private fun hasTextShadow(): Boolean {
        // Either offset being positive enables the shadow pass. For example, dx=-2 with dy=3
        // enables it, but dx=-2 with dy=0 does not.
        return shadowDx > 0 || shadowDy > 0
    }

    private fun hasFillGradient(): Boolean{
        // This repeats the condition updatePaints uses to give fillPaint a shader, so drawWithFill
        // runs only when that shader was built.
        return gradientColorValues != null && gradientPositionValues != null && gradientColorValues!!.isNotEmpty() && gradientColorValues!!.size == gradientPositionValues!!.size
    }

    /**
     * The same paint is shared by all three passes, so every property changed here is saved first
     * and put back after the block. Without the restore, the next pass would draw with outline
     * style and the stroke shader.
     */
    private fun drawWithStroke(block: () -> Unit){
        //backup
        val strokePaintAntiAliasSaved = paint.isAntiAlias
        val strokePaintDitherSaved = paint.isDither
        val strokePaintFilterBitmapSaved = paint.isFilterBitmap
        val strokePaintWidthSaved = paint.strokeWidth
        val strokePaintShaderSaved = paint.shader
        val strokePaintStrokeJoinSaved = paint.strokeJoin
        val strokePaintStrokeCapSaved = paint.strokeCap
        val strokePaintStyleSaved = paint.style


        //apply
        paint.isAntiAlias = strokePaint.isAntiAlias
        paint.isDither = strokePaint.isDither
        paint.isFilterBitmap = strokePaint.isFilterBitmap
        paint.strokeWidth = strokePaint.strokeWidth
        paint.shader = strokePaint.shader
        paint.strokeJoin = strokePaint.strokeJoin
        paint.strokeCap = strokePaint.strokeCap
        // With STROKE style, the ordinary TextView draw renders only glyph outlines, with a
        // thickness of strokeWidth.
        paint.style = strokePaint.style

        block()

        //restore
        paint.isAntiAlias = strokePaintAntiAliasSaved
        paint.isDither = strokePaintDitherSaved
        paint.isFilterBitmap = strokePaintFilterBitmapSaved
        paint.strokeWidth = strokePaintWidthSaved
        paint.shader = strokePaintShaderSaved
        paint.strokeJoin = strokePaintStrokeJoinSaved
        paint.strokeCap = strokePaintStrokeCapSaved
        paint.style = strokePaintStyleSaved
        // This clears any shadow layer so that a shadow cannot carry into the fill pass.
        paint.clearShadowLayer()
    }

    /**
     * The shadow pass draws FILL_AND_STROKE at the stroke width, so the shadow covers the outlined
     * glyph size. The shader is left untouched, so the shadow pass uses whatever shader or color
     * the paint already has.
     */
    private fun drawWithShadow(block: () -> Unit){
        //backup
        val shadowPaintAntiAliasSaved = paint.isAntiAlias
        val shadowPaintDitherSaved = paint.isDither
        val shadowPaintFilterBitmapSaved = paint.isFilterBitmap
        val shadowPaintWidthSaved = paint.strokeWidth
        val shadowPaintColorSaved = textColors
        val shadowPaintStrokeJoinSaved = paint.strokeJoin
        val shadowPaintStrokeCapSaved = paint.strokeCap
        val shadowPaintStyleSaved = paint.style

        //apply
        paint.isAntiAlias = shadowPaint.isAntiAlias
        paint.isDither = shadowPaint.isDither
        paint.isFilterBitmap = shadowPaint.isFilterBitmap
        paint.strokeWidth = shadowPaint.strokeWidth
        paint.strokeJoin = shadowPaint.strokeJoin
        paint.strokeCap = shadowPaint.strokeCap
        paint.style = shadowPaint.style
        // The shadow values are read from the fields at draw time, so setShadowDx, setShadowDy and
        // setShadowColor apply on the next draw.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        block()

        //restore
        paint.isAntiAlias = shadowPaintAntiAliasSaved
        paint.isDither = shadowPaintDitherSaved
        paint.isFilterBitmap = shadowPaintFilterBitmapSaved
        paint.strokeWidth = shadowPaintWidthSaved
        paint.strokeJoin = shadowPaintStrokeJoinSaved
        paint.strokeCap = shadowPaintStrokeCapSaved
        paint.style = shadowPaintStyleSaved
        paint.clearShadowLayer()
    }

    /**
     * Only style, shader and smoothing flags change here. The stroke width and shadow layer stay
     * as the earlier passes restored them.
     */
    private fun drawWithFill(block: () -> Unit){
        //backup
        val fillPaintAntiAliasSaved = paint.isAntiAlias
        val fillPaintDitherSaved = paint.isDither
        val fillPaintFilterBitmapSaved = paint.isFilterBitmap
        val fillPaintShaderSaved = paint.shader
        val fillPaintStrokeJoinSaved = paint.strokeJoin
        val fillPaintStrokeCapSaved = paint.strokeCap
        val fillPaintStyleSaved = paint.style

        //apply
        paint.isAntiAlias = fillPaint.isAntiAlias
        paint.isDither = fillPaint.isDither
        paint.isFilterBitmap = fillPaint.isFilterBitmap
        paint.shader = fillPaint.shader
        paint.strokeJoin = fillPaint.strokeJoin
        paint.strokeCap = fillPaint.strokeCap
        paint.style = fillPaint.style


        block()

        //restore
        paint.isAntiAlias = fillPaintAntiAliasSaved
        paint.isDither = fillPaintDitherSaved
        paint.isFilterBitmap = fillPaintFilterBitmapSaved
        paint.shader = fillPaintShaderSaved
        paint.strokeJoin = fillPaintStrokeJoinSaved
        paint.strokeCap = fillPaintStrokeCapSaved
        paint.style = fillPaintStyleSaved
    }

    /**
     * The order sets the layering: shadow at the bottom, then the outline, then the fill on top,
     * which covers the inner half of the stroke. Each pass redraws the whole text layout.
     */
    override fun onDraw(canvas: Canvas) {
        if(hasTextShadow()) drawWithShadow { super.onDraw(canvas) }
        if(hasStroke()) drawWithStroke { super.onDraw(canvas) }

        if(hasFillGradient()) drawWithFill { super.onDraw(canvas) }
        else super.onDraw(canvas)
    }

    /**
     * This rebuilds the shaders with the new size. A horizontal gradient spans from x=0 to width,
     * and a vertical one from y=0 to lineHeight.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        setStroke(strokeColor, strokeWidth)
        // Null gradient arrays become empty lists, which fail the non-empty check, so the fill
        // shader is cleared.
        setGradient(gradientColorValues?.toList() ?: listOf(), gradientPositionValues?.toList() ?: listOf(), gradientOrientation)
    }

    /**
     * The stroke gradient lists are left as they are. When those lists are valid, strokeColor does
     * not affect the stroke shader.
     */
    fun setStroke(strokeColor: Int, strokeWidth: Float) {
        this.strokeColor = strokeColor
        this.strokeWidth = strokeWidth

        updatePaints()
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: String){
        setShadow(radius, dx, dy, Color.parseColor(color))
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int){
        shadowRadius = radius
        shadowDy = dy
        shadowDx = dx
        shadowColor = color

        updatePaints()
    }

    /**
     * These three setters do not call updatePaints or request a redraw, so the new value shows
     * only when the view is next drawn.
     */
    fun setShadowColor(color: Int){
        shadowColor = color
    }

    fun setShadowDx(dx: Float){
        shadowDx = dx
    }

    fun setShadowDy(dy: Float){
        shadowDy = dy
    }

    //0:v,1:h
    fun setGradient(colors: List<Int>, positions: List<Float>, orientation: Int = 0){
        // Lists of unequal size are stored as given but leave the fill without a shader. Unlike
        // the attribute path, this setter does not change the text color.
        this.gradientOrientation = orientation
        this.gradientColorValues = colors.toTypedArray()
        this.gradientPositionValues = positions.toTypedArray()

        updatePaints()
    }

    /**
     * Rebuilds the three template paints from the current fields, then asks for a redraw with
     * postInvalidate.
     */
    private fun updatePaints(){
        //shadow
        shadowPaint.isAntiAlias = true
        shadowPaint.isDither = true
        shadowPaint.isFilterBitmap = true

        shadowPaint.strokeWidth = strokeWidth
        shadowPaint.strokeJoin = Paint.Join.ROUND
        shadowPaint.strokeCap = Paint.Cap.ROUND
        shadowPaint.style = Paint.Style.FILL_AND_STROKE

        // The template's shadow layer is set only when both offsets are positive.
        if(shadowDx > 0 && shadowDy > 0) shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        else shadowPaint.clearShadowLayer()

        //stroke
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.isFilterBitmap = true
        strokePaint.strokeWidth = strokeWidth

        if(strokeColorValues != null && strokePositionValues != null && strokeColorValues!!.isNotEmpty() && strokeColorValues!!.size == strokePositionValues!!.size){
            val gradient = when(strokeOrientation){
                // The gradient runs from y=0 to y=lineHeight and is clamped past its ends. For
                // example, with lineHeight 60 and positions 0,0.6,0.95, the stops fall at y=0, 36
                // and 57, and every pixel below 57 takes the last color.
                0 -> LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), strokeColorValues!!.toIntArray(), strokePositionValues!!.toFloatArray(), Shader.TileMode.CLAMP)
                else -> LinearGradient(0f, 0f, width.toFloat(), 0f, strokeColorValues!!.toIntArray(), strokePositionValues!!.toFloatArray(), Shader.TileMode.CLAMP)
            }

            strokePaint.shader = gradient

        } else {
            // A two-stop gradient of the same color paints a solid strokeColor. It also keeps the
            // stroke shader non-null, so the stroke pass never falls back to the text color.
            val gradient = LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), intArrayOf(strokeColor, strokeColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
            strokePaint.shader = gradient
        }

        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.style = Paint.Style.STROKE
        strokePaint.xfermode = mode

        //fill
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.isFilterBitmap = true

        if(gradientColorValues != null && gradientPositionValues != null && gradientColorValues!!.isNotEmpty() && gradientColorValues!!.size == gradientPositionValues!!.size){
            val gradient = when(gradientOrientation){
                0 -> LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), gradientColorValues!!.toIntArray(), gradientPositionValues!!.toFloatArray(), Shader.TileMode.CLAMP)
                else -> LinearGradient(0f, 0f, width.toFloat(), 0f, gradientColorValues!!.toIntArray(), gradientPositionValues!!.toFloatArray(), Shader.TileMode.CLAMP)
            }

            fillPaint.shader = gradient

        } else {
            // Without a valid gradient the shader is null, and onDraw draws the fill with a plain
            // super.onDraw.
            fillPaint.shader = null
        }

        fillPaint.strokeJoin = Paint.Join.ROUND
        fillPaint.strokeCap = Paint.Cap.ROUND
        fillPaint.style = Paint.Style.FILL
        strokePaint.xfermode = mode

        postInvalidate()
    }

    companion object
}
