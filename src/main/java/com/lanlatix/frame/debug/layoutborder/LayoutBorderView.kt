/*
 * Draws the bounds of at most one snapshot in red, as a dashed outline or as a filled rectangle
 * whose alpha follows the snapshot. The fill attribute is read once at construction and fixes the
 * paint style for the life of the view. setBorder replaces the held snapshot and requests a
 * redraw, and onDraw then paints whatever the list holds.
 */
package com.lanlatix.frame.debug.layoutborder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.border.ViewSnapshot as NotifyPayload
import com.lanlatix.frame.debug.R

public class LayoutBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    private val borders = arrayListOf<NotifyPayload>()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutBorderView)
        val fill = typedArray.getBoolean(R.styleable.LayoutBorderView_fill, false)
        if (fill) {
            paint.style = Paint.Style.FILL
            paint.color = Color.RED
        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4F
            paint.pathEffect = DashPathEffect(floatArrayOf(4F, 4F), 0F)
            paint.color = Color.RED
        }
        // The styled attributes are released only after the fill flag has been read, because
        // recycling earlier would invalidate the array.
        typedArray.recycle()
    }

    fun setBorder(border: NotifyPayload?) {
        // Clearing first means a null argument erases the border on the next draw, and a new
        // snapshot never stacks on an old one.
        borders.clear()
        if (border != null) {
            borders.add(border)
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (border in borders) {
            if (paint.style == Paint.Style.FILL) {
                // Only the fill style takes its alpha from the snapshot; the stroke paint keeps
                // the full opacity set by Color.RED.
                paint.alpha = border.alpha * 255
            }
            canvas.drawRect(border.bounds, paint)
        }
    }
}
