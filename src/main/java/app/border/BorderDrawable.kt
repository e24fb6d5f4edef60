/*
 * Draws a dashed red outline the size of a view onto the canvas, but only while the shared
 * DebugSwitch flag is on at the moment draw runs.
 */
package app.border

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

class BorderDrawable(view: View) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
    }
    /**
     * The size is read from the view once, at construction, so later layout changes do not resize
     * the outline.
     */
    private var bounds = Rect(0, 0, view.width, view.height)
    override fun draw(canvas: Canvas) {
        if (DebugSwitch.enabled) {
            // 画一个描边边框
            canvas.drawRect(bounds, paint)
        }
    }

    /**
     * Alpha and color filter requests leave the paint unchanged.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
