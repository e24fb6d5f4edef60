/*
 * Draws each PinField slot as a rounded square instead of an underline, keeping the base class's
 * slot layout, text drawing and highlighting of the next field.
 */
package com.lanlatix.weparty.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet

/**
 * PinField whose fields are squares with rounded corners.
 */
class SquarePinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : PinField(context, attrs, defStyleAttr) {

    override fun drawField(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, isNext: Boolean) {
        fieldPaint.color = if (isNext) currentTextColor else Color.GRAY
        // The square's side is the slot's shorter edge, centred in the slot: a 40 by 60 slot gives
        // a 40-wide square spanning centerY ± 20.
        val side = minOf(right - left, bottom - top)
        val centerX = (left + right) / 2
        val centerY = (top + bottom) / 2
        val radius = 6 * resources.displayMetrics.density
        canvas.drawRoundRect(centerX - side / 2, centerY - side / 2, centerX + side / 2, centerY + side / 2, radius, radius, fieldPaint)
    }
}
