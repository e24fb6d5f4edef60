/*
 * Draws a target inside the view's width: a white disk filling it, then a dark disk and a red
 * centre disk, and finally a dark 4px ring at the edge. The y centre is also width / 2, so the
 * pattern is centred vertically only when height equals width.
 */
package com.lanlatix.frame.debug.circleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanlatix.frame.util.DensityUtil

/**
 * Description:  自定义瞄准视图
 */
class AimCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : View(context, attrs, style) {
    /**
     * One Paint is reused, so each step sets its own style and colour first; the switch to STROKE
     * must come after the fills.
     */
    private val paint = Paint().also { it.isAntiAlias = true }
    private fun drawAim(canvas: Canvas, paint: Paint) {
        val cX = width / 2f
        val cY = width / 2f
        val radius = width / 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FFFFFFFF")
        canvas.drawCircle(cX, cY, radius, paint)


        // The radius is half of DensityUtil.dpToPx(40f); the red disk below uses 20f the same way.
        val R1 = DensityUtil.dpToPx(40f) / 2f
        paint.color = Color.parseColor("#FF1B203E")
        canvas.drawCircle(cX, cY, R1, paint)

        val R2 = DensityUtil.dpToPx(20f) / 2f
        paint.color = Color.parseColor("#FFEB4746")
        canvas.drawCircle(cX, cY, R2, paint)

        val R4 = width / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = Color.parseColor("#FF1B203E")
        // A stroke is centred on its path, so with width 4 and radius R4 - 2 the ring spans from
        // R4 - 4 to R4 and stays within the view.
        canvas.drawCircle(cX, cY, R4 - 2, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAim(canvas, paint)
    }
}
