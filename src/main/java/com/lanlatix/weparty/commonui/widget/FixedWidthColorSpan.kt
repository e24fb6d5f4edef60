/*
 * Replaces a text range with a fixed-width gap, filled with a solid color (transparent by default)
 * over the full line height.
 */
package com.lanlatix.weparty.commonui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

class FixedWidthColorSpan(
    private val width: Int,
    color: Int = Color.TRANSPARENT
) : ReplacementSpan() {

    private val paint = Paint()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawRect(x, top.toFloat(), x+width, bottom.toFloat(), this.paint)
    }

    /**
     * Reporting the fixed width here makes the range take exactly width pixels, whatever
     * characters it covers.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return width
    }
}
