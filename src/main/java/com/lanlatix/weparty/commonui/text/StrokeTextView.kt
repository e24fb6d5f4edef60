/*
 * Draws text with an outline by running TextView's own drawing twice per frame. The first pass
 * strokes the glyphs in the stroke color, and the second fills them with the saved text colors and
 * shader. setTextColor calls between the passes would normally request another redraw, so a flag
 * set during onDraw makes invalidate do nothing. The three stroke properties can be set from XML
 * attributes or in code, and each setter requests a redraw.
 */
package com.lanlatix.weparty.commonui.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 描边的文本
 */
open class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    // 描边颜色
    var strokeColor = 0
        set(value) {
            field = value
            invalidate()
        }

    // 应用于多种状态的颜色, 使用于譬如选中状态
    var strokeColorList: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    // 描边大小
    var strokeWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        readAttributes(context, attrs)
    }

    /**
     * 读取描边属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Skips reading styled attributes in the layout editor, so the stroke values stay at 0, no
        // stroke is drawn and only plain text shows.
        if (isInEditMode) {
            return
        }
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)
        // Uses the app's main color when no stroke color attribute is given.
        this.strokeColor = a.getInt(R.styleable.StrokeTextView_strokeColor, ResourceUtil.getColorByRes(R.color.color_app_main))
        this.strokeColorList = a.getColorStateList(R.styleable.StrokeTextView_strokeColorList)
        this.strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 0f)
        a.recycle()
    }


    override fun invalidate() {
        // setTextColor inside onDraw calls invalidate; without this guard, each frame would
        // schedule another frame.
        if (this.drawingStroke) {
            return
        }
        super.invalidate()
    }


    private var drawingStroke = false
    override fun onDraw(canvas: Canvas) {
        // With no stroke width, it draws once as a normal TextView.
        if (strokeWidth <= 0f) {
            super.onDraw(canvas)
            return
        }
        this.drawingStroke = true

        // Both the single color and the color list are saved so that state-dependent text colors
        // can be restored after the stroke pass.
        val previousTextColor = currentTextColor
        val previousTextColorList = textColors
        val previousShader = paint.shader
        val colorList = strokeColorList
        // A stroke color list takes precedence over the single stroke color.
        if (colorList != null) {
            setTextColor(colorList)
        } else {
            setTextColor(strokeColor)
        }
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        // Fake bold thickens the outline, and clearing the shader lets a gradient or similar text
        // shader leave the outline in its plain stroke color.
        paint.isFakeBoldText = true
        paint.shader = null
        super.onDraw(canvas)

        // 再画字体
        if (previousTextColorList != null) {
            setTextColor(previousTextColorList)
        } else {
            setTextColor(previousTextColor)
        }
        // Resets the paint to a plain fill for the second pass, which draws the text over the
        // inner half of the outline.
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = false
        paint.shader = previousShader
        super.onDraw(canvas)

        this.drawingStroke = false
    }
}
