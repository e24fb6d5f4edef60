/*
 * Draws a pie of equal wedges centred in the view, starting at twelve o'clock and running
 * clockwise. onSizeChanged stores the centre. onDraw moves the canvas origin there, turns it a
 * quarter turn anticlockwise, sizes the pie from the width minus padding and calls drawPartition
 * for each wedge. Wedge colours cycle through defaultColors and are cached by index in
 * partitionColors, so a wedge keeps its colour on later redraws. With no partitions, one full
 * circle is drawn in the first colour.
 */
package com.lanlatix.frame.commonui.widget.roulette.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 绘制转盘色块的自定义View
 */
class RoulettePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    //每个色块的颜色
    private var colors = defaultColors

    //当前需要绘制的色块数目
    private var partitionCount = 0

    private var paint = Paint()
    //转盘中心
    var center = Point(0, 0)
    //饼图矩形范围
    private val bounds = RectF()

    //记录色块的颜色
    private var partitionColors = mutableListOf<Int>()

    init {
        initPaint()
    }

    private fun initPaint() {
        paint.apply {
            color = colors[0]
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Sweep of one wedge: for example, 6 partitions give 60 degrees. Zero partitions give the full
     * 360, so one wedge fills the circle.
     */
    fun getEachPartitionDegree(): Float =
        if (partitionCount > 0) FULL_DEGREE / partitionCount else FULL_DEGREE

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //把原点设置为转盘中心
        canvas?.translate(center.x.toFloat(), center.y.toFloat())

        //将画布逆时针旋转90度,使第一个色块从正上方开始绘制
        canvas?.rotate(-90f)

        // Half the width is the radius, and padding shrinks each side: for example, width 400 with
        // padding 20 gives bounds from -180 to 180.
        val radius = (width / 2).toFloat()

        //设置饼图的范围
        bounds.set(
            -radius + paddingLeft,
            -radius + paddingTop,
            radius - paddingRight,
            radius - paddingBottom
        )

        //绘制饼图
        if (partitionCount == 0) {
            // Start angle 360 lands where 0 would, and the sweep is also 360, so the whole circle
            // takes the colour of index 0.
            drawPartition(canvas, 0, getEachPartitionDegree())
        } else {
            var offsetAngle = 0f
            for (i in 0 until partitionCount) {
                drawPartition(canvas, i, offsetAngle)
                // With 4 partitions the wedges start at 0, 90, 180 and 270 degrees.
                offsetAngle += getEachPartitionDegree()  //绘制色块的起始角度
            }
        }
    }

    /**
     * 绘制一个色块
     */
    private fun drawPartition(canvas: Canvas?, index: Int, startAngle: Float) {
        //绘制扇形色块
        paint.color = if (index < partitionColors.size) {
            partitionColors[index]
        } else {
            // Colours repeat modulo the list: for example, index 4 with three colours takes
            // colors[1]. Appending keeps the cache aligned because wedges are drawn in index order
            // from 0, so a missing index equals the cache size.
            val color = colors[index % colors.size]
            partitionColors.add(color)
            color
        }
        canvas?.drawArc(bounds, startAngle, getEachPartitionDegree(), true, paint)
    }


    companion object {
        private const val FULL_DEGREE = 360f

        //默认的转盘色块颜色
        private val defaultColors = listOf(
            Color.WHITE,
            Color.parseColor("#FFFFE2F4"),
            Color.parseColor("#FFFFF2F3")
        )
    }
}
