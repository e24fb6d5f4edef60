/*
 * A NetworkImageView that clips its drawing to a shape rebuilt on every measure from the
 * hierarchy's rounding params. When roundAsCircle is true the shape is a centered circle;
 * otherwise it is a rounded rectangle from cornersRadii. onMeasure must run before onDraw for any
 * clipping to apply.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.lanlatix.frame.image.view.NetworkImageView

open class GIFImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NetworkImageView(context, attrs, defStyle) {
    private var clipPath: Path? = null
    override fun onDraw(canvas: Canvas) {
        clipPath?.let {
            canvas?.clipPath(it)
        }
        canvas?.save()
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (clipPath == null) {
            clipPath = Path()
        }
        // Reset on each pass so shapes from earlier sizes don't pile up in the path.
        clipPath?.reset()
        // Without a true roundAsCircle, the radii from cornersRadii shape a rounded rect over the measured
        // bounds. With no rounding params, nothing is added.
        if (hierarchy?.roundingParams?.roundAsCircle != true) {
            val radius = hierarchy?.roundingParams?.cornersRadii

            val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            radius?.let {
                clipPath?.addRoundRect(rectF, it, Path.Direction.CW)
            }
        }
        if (hierarchy?.roundingParams?.roundAsCircle == true) {
            // Half the smaller side: a 200 by 120 view gives a radius of 60 centered at (100, 60).
            val radius = if (measuredHeight > measuredWidth)
                measuredWidth / 2 else measuredHeight / 2
            clipPath?.addCircle(
                measuredWidth / 2f, measuredHeight / 2f, radius.toFloat(), Path.Direction.CW
            )
        }
    }
}
