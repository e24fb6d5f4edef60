/*
 * Draws a filled, antialiased circle centred in the view, in a color read once at construction
 * from the circleColor styled attribute, white if unset. onSizeChanged fixes the centre and radius
 * from the new size, and draw moves the canvas origin to that centre and fills a full 360° arc
 * around it.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.lanlatix.weparty.R

class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var center: PointF = PointF(0f, 0f)
    private var radius: Float = 0f
    private val rect = RectF()
    private val paint = Paint()
    @ColorInt
    private val color: Int
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView)
        color = ta.getColor(R.styleable.CircleView_circleColor, Color.WHITE)
        ta.recycle()
    }
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.translate(center.x, center.y)
        rect.set(-radius, -radius, radius, radius)
        paint.color = color
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        canvas.drawArc(rect, 0f, 360f, true, paint)
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center = PointF(w / 2f, h / 2f)
        // Integer division on the padded width: width 101 with no padding gives radius 50, not
        // 50.5; height is not used.
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }
}
