/*
 * Draws a filled disc split into equal pie slices, using a palette that repeats by index.
 * onSizeChanged stores the view's midpoint in center. onDraw moves the canvas there, rotates it so
 * angles count from the top, and calls drawPartition once per slice. drawPartition picks each
 * index's color once and keeps it in usedColors, so later redraws reuse the same color for that
 * index.
 */
package com.lanlatix.weparty.commonui.widget.roulette.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoulettePanelView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    private var partitionCount = 0
    private var colors = defaultColors
    private var paint = Paint()
    var center = Point(0, 0)
    private val bounds = RectF()
    // Colors already assigned to each partition index
    private var usedColors = mutableListOf<Int>()

    /**
     * Sweep of one slice in degrees is 360 divided by the count, so 4 partitions give 90; a count
     * of zero or less gives a full 360.
     */
    val eachPartitionDegree: Float
        get() {
            if (partitionCount <= 0) {
                return 360f
            }
            return 360f / partitionCount
        }

    init {
        initPaint()
    }

    private fun initPaint() {
        paint.color = colors[0]
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(center.x.toFloat(), center.y.toFloat())
        // Start the first partition at the top
        canvas.rotate(-90f)
        // The radius comes from the width alone, so the arc box is a square around the translated
        // origin, pulled in by each padding.
        val halfWidth = (width / 2).toFloat()
        bounds.set(
            -halfWidth + paddingLeft, -halfWidth + paddingTop,
            halfWidth - paddingRight, halfWidth - paddingBottom
        )
        // With no partitions, a single full-circle arc is drawn in the first palette color.
        if (partitionCount == 0) {
            drawPartition(canvas, 0, eachPartitionDegree)
            return
        }
        var currentAngle = 0f
        for (i in 0 until partitionCount) {
            drawPartition(canvas, i, currentAngle)
            currentAngle += eachPartitionDegree
        }
    }

    private fun drawPartition(canvas: Canvas?, index: Int, startAngle: Float) {
        val color: Int
        // An index seen before keeps its stored color. A new index takes the palette entry at
        // index modulo the palette size, so with 3 colors index 4 gets the second one; appending
        // works because indices arrive in order from 0.
        if (index < usedColors.size) {
            color = usedColors[index]
        } else {
            color = colors[index % colors.size]
            usedColors.add(color)
        }
        paint.color = color
        canvas?.drawArc(
            bounds, startAngle, eachPartitionDegree, true,
            paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
    }

    companion object {

        val defaultColors =
            arrayOf(
                Color.WHITE,
                Color.parseColor("#FFFFE2F4"),
                Color.parseColor("#FFFFF2F3")
            ).toList()
    }

}
