/*
 * Draws outlined text by rendering each frame twice: first a stroke pass in the outline color,
 * with bold faked and any shader removed, then a normal fill pass with the saved text color and
 * shader. Outline width and color come from XML attributes or the public properties, and each
 * property redraws the view when changed; a width of zero or less draws plain text.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R

open class StrokeTextView : AppCompatTextView {

    var strokeWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var strokeColorList: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    private var drawing: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout preview the attributes are skipped, which leaves the width at 0, so the
        // view draws plain text.
        if (isInEditMode) return
        val typedArray = context.theme
                .obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)
        strokeColor = typedArray.getInt(R.styleable.StrokeTextView_strokeColor, AabViewUtil.getColor(R.color.color_app_main))
        strokeColorList = typedArray.getColorStateList(R.styleable.StrokeTextView_strokeColorList)
        strokeWidth = typedArray.getDimension(R.styleable.StrokeTextView_strokeWidth, 0f)
        typedArray.recycle()
    }

    /**
     * setTextColor inside onDraw would otherwise request another redraw, so these calls are
     * ignored while the two passes run.
     */
    override fun invalidate() {
        if (drawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth <= 0) {
            super.onDraw(canvas)
            return
        }

        drawing = true
        // Both the current color and the full color list are saved so the fill pass can restore
        // colors that depend on view state.
        val defaultTextColor = currentTextColor
        val paintColor = textColors
        val shader = paint.shader

        val colorList = strokeColorList
        // When a color list is set, it takes priority over the single strokeColor.
        if (colorList != null) {
            setTextColor(colorList)
        } else {
            setTextColor(strokeColor)
        }
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isFakeBoldText = true
        // Removing the shader keeps a gradient on the fill only, so the outline stays a solid
        // color.
        paint.shader = null

        super.onDraw(canvas)

        if (paintColor != null) {
            setTextColor(paintColor)
        } else {
            setTextColor(defaultTextColor)
        }
        // Resetting the paint to fill makes the second pass draw the inner text on top of the
        // outline.
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = false
        paint.shader = shader

        super.onDraw(canvas)

        drawing = false
    }
}
